/*
 * Replays a path on screen: the activity reads a list of screen points from the intent, hands them
 * and a static bitmap to BezierView, and starts that view's animation with 500 ms per point. It
 * also builds an AnimatorPath from the same points, and setFab can move the fab image to any
 * PathPoint by translation. The stop card and the title bar's left button both leave through
 * onBackPressed, but the card stops the BezierView animation first.
 */
package com.dorrelix.location.function.draw_path;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrelix.location.R;
import com.dorrelix.location.function.locus.BezierView;
import com.dorrelix.location.function.locus.cricle.AnimatorPath;
import com.dorrelix.location.function.locus.cricle.PathEvaluator;
import com.dorrelix.location.function.locus.cricle.PathPoint;
import com.dorrelix.location.utils.MapSnapshot;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DrawPathActivity extends BaseActivity {


    Bitmap mBitmap;
    @BindView(R.id.bezier)
    BezierView mBezierView;//自定义的一个动画view
    @BindView(R.id.fab)
    ImageView fab;//飞行的物体，我的是图片
    @BindView(R.id.iv_history_stop)
    ImageView ivHistoryStop;
    @BindView(R.id.card_stop_history)
    CardView cardHistoryStop;

    private int mDuration; //滑行总时间

    private ArrayList <Point> mPoints; //点坐标

    private AnimatorPath animatorPath;
    public static final int RESULT_CODE = 2;//结果码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        fab.bringToFront();
        // Read from a static field at creation time, so BezierView gets whatever MapSnapshot.bitmap
        // holds at this moment.
        mBitmap =  MapSnapshot.bitmap;
        initTitleView();
        Intent intent = getIntent();
        //用intent对象传过来的点坐标集合
        mPoints = intent.getParcelableArrayListExtra("points");
        // Without a "points" extra the method returns here, so the view gets no bitmap, no points
        // and no animation.
        if (mPoints == null){
            LogUtil.i("mPoints","mPoints：null");
            return;
        }
        setPath(mPoints);
        for (int i = 0; i < mPoints.size(); i++) {
            LogUtil.i("mPoints","point x :"+mPoints.get(i).x);
            LogUtil.i("mPoints","point y :"+mPoints.get(i).y);
        }


        mBezierView.setBitmap(mBitmap);
        mBezierView.setPointList(mPoints);//设置滑行的点坐标集合

        // Example: 6 points give 6 * 500 = 3000 ms; the int multiplication would only overflow
        // past about 4.29 million points.
        mDuration = mPoints.size() * 500;//滑行总时间=500*点数



        try { //设置线滑动的平滑路径
            mBezierView.setLineSmoothness(0.0f);
        } catch (NumberFormatException e) {

        }
        mBezierView.startAnimation(mDuration);
    }
    /**
     * Places view at (x, y) through margins: the margin params copy the current width and height,
     * left and top become x and y, right and bottom become x + width and y + height, and the
     * result is wrapped as FrameLayout.LayoutParams for a FrameLayout parent.
     */
    public static void  setLayoutX(View view, int x, int y)
    {
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margin.setMargins(x, y, x + margin.width, y + margin.height);
        view.setLayoutParams(new FrameLayout.LayoutParams(margin));
    }

    @Override
    protected void onPause() {
        //关闭启动界面的进入动画
        overridePendingTransition(0, 0);
        super.onPause();
    }



    private void initTitleView(){
        titlebarView.setTitle(getIntent().getStringExtra("title"));
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @OnClick(R.id.card_stop_history)
    public void onClick(View view) {
        // Stopping comes before going back, so the BezierView animation does not keep running
        // while the activity exits.
        mBezierView.stopAnimation();
        onBackPressed();
    }

    /**
     * Moves fab by translation, so its layout position stays fixed and mX and mY act as offsets
     * from it; the signature is the one ObjectAnimator looks up by reflection for a property named
     * "fab".
     */
    public void setFab(PathPoint newLoc) {
        fab.setTranslationX(newLoc.mX);
        fab.setTranslationY(newLoc.mY);
    }

    /**
     * Builds animatorPath as moveTo the first point, then lineTo every point including the first,
     * so the first segment has zero length; an empty list leaves a new, empty path. Example:
     * points A, B, C give moveTo A, lineTo A, B, C.
     */
    public void setPath( List<Point> mPoints) {
        animatorPath = new AnimatorPath();
        if (!mPoints.isEmpty()) {
            animatorPath.moveTo(mPoints.get(0).x, mPoints.get(0).y);
            for (int i = 0; i < mPoints.size(); i++) {
                animatorPath.lineTo(mPoints.get(i).x, mPoints.get(i).y);
            }
        }

    }

    /**
     * ObjectAnimator sets the named property on this activity, not on view, by reflection, and
     * feeds it values from PathEvaluator across the path's points over duration ms.
     */
    private void startAnimatorPath(View view, String propertyName, AnimatorPath path,long duration) {
        ObjectAnimator anim = ObjectAnimator.ofObject(this, propertyName, new PathEvaluator(), path.getPoints().toArray());
        anim.setDuration(duration);
        anim.start();
    }
}
