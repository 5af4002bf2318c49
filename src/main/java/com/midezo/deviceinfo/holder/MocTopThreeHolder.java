/*
 * Draws a podium of up to three step-count leaders. The constructor binds all views through
 * ButterKnife. bindData first shows or hides the three slots by list size, then routes each
 * StepBean to a slot by its ranking value and fills in a medal icon, an avatar loaded through
 * Picasso, a name, and a count with the "步" suffix. The list index plays no part in which slot an
 * entry fills.
 */
package com.midezo.deviceinfo.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.R2;
import com.midezo.deviceinfo.bean.StepBean;
import com.lk.baselibrary.customview.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MocTopThreeHolder extends RecyclerView.ViewHolder{

    @BindView(R2.id.iv_top_icon)
    ImageView ivTopIcon;
    @BindView(R2.id.civ_first)
    CircleImageView firstCiV;
    @BindView(R2.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R2.id.tv_first_count)
    TextView tvFirstCount;
    @BindView(R2.id.iv_second_icon)
    ImageView ivSecondIocn;
    @BindView(R2.id.civ_second)
    CircleImageView secondCiV;
    @BindView(R2.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R2.id.tv_second_count)
    TextView tvSecondCount;
    @BindView(R2.id.iv_third_icon)
    ImageView ivThirdIcon;
    @BindView(R2.id.civ_third)
    CircleImageView thirdCiV;
    @BindView(R2.id.tv_third_name)
    TextView tvThirdName;
    @BindView(R2.id.tv_third_count)
    TextView tvThirdCount;
    @BindView(R2.id.ll_top_one)
    LinearLayout llTopOne;
    @BindView(R2.id.ll_top_second)
    LinearLayout llTopSecond;
    @BindView(R2.id.ll_top_three)
    LinearLayout llTopThree;
    /**
     * Kept from the last bindData call; the methods shown here do not read it afterwards.
     */
    private Context context;
    private List<StepBean>listBeans;


    public MocTopThreeHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
    /**
     * Slot visibility depends only on the list size. Size 1 shows slot one, size 2 shows slots one
     * and two, and size 3 shows all three. Unused slots are INVISIBLE, so they keep their layout
     * space. For any other size none of these branches runs, and the slots keep their previous
     * visibility.
     */
    public void bindData(List<StepBean>listBeans,Context context){
       this.context=context;
       this.listBeans=listBeans;
       if (listBeans!=null&&listBeans.size()!=0){
           if (this.listBeans.size()==1){
               llTopOne.setVisibility(View.VISIBLE);
               llTopSecond.setVisibility(View.INVISIBLE);
               llTopThree.setVisibility(View.INVISIBLE);
           }
           if (this.listBeans.size()==2){
               llTopOne.setVisibility(View.VISIBLE);
               llTopSecond.setVisibility(View.VISIBLE);
               llTopThree.setVisibility(View.INVISIBLE);
           }
           if (this.listBeans.size()==3){
               llTopOne.setVisibility(View.VISIBLE);
               llTopSecond.setVisibility(View.VISIBLE);
               llTopThree.setVisibility(View.VISIBLE);
           }
           // Each bean's getRanking picks its slot, so a list of [rank 2, rank 1] still puts the
           // rank 1 entry in slot one. A ranking other than 1, 2 or 3 fills no slot. If two beans
           // share a ranking, the later one overwrites the earlier.
           for (int i=0;i<this.listBeans.size();i++){
               switch (this.listBeans.get(i).getRanking()){
                   case 1:{
                       Picasso.with(context)
                               .load(R.drawable.icon_first)
                               .into(ivTopIcon);
                       // The default head drawable is shown while the avatar loads and is kept if
                       // the load fails.
                       Picasso.with(context)
                               .load(this.listBeans.get(i).getImage())
                               .error(R.drawable.icon_boy_head_portrait)
                               .placeholder(R.drawable.icon_boy_head_portrait)
                               .into(firstCiV);
                       tvFirstName.setText(this.listBeans.get(i).getName());
                       tvFirstCount.setText(this.listBeans.get(i).getNum()+"步");
                       Log.d("tagX","第一名");
                   }break;
                   case 2:{
                       Picasso.with(context)
                               .load(R.drawable.icon_second)
                               .into(ivSecondIocn);
                       Picasso.with(context)
                               .load(this.listBeans.get(i).getImage())
                               .error(R.drawable.icon_boy_head_portrait)
                               .placeholder(R.drawable.icon_boy_head_portrait)
                               .into(secondCiV);
                       tvSecondName.setText(this.listBeans.get(i).getName());
                       tvSecondCount.setText(this.listBeans.get(i).getNum()+"步");
                       Log.d("tagX","第二名");
                   }break;
                   case 3:{
                       Picasso.with(context)
                               .load(R.drawable.icon_third)
                               .into(ivThirdIcon);
                       Picasso.with(context)
                               .load(this.listBeans.get(i).getImage())
                               .error(R.mipmap.icon_boy_head_portrait)
                               .placeholder(R.mipmap.icon_boy_head_portrait)
                               .into(thirdCiV);
                       tvThirdName.setText(this.listBeans.get(i).getName());
                       tvThirdCount.setText(this.listBeans.get(i).getNum()+"步");
                       Log.d("tagX","第三名");
                   }break;
                   default:break;
               }
           }
       }else{
           // A null or empty list hides all three slots and leaves their old content in place.
           llTopOne.setVisibility(View.INVISIBLE);
           llTopSecond.setVisibility(View.INVISIBLE);
           llTopThree.setVisibility(View.INVISIBLE);
       }
    }
    /**
     * Only replaces the stored list. The views change only when bindData is called again.
     */
    public void refresh(List<StepBean>listBeans){
        this.listBeans=listBeans;
    }

}
