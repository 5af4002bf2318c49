/*
 * Builds the ordered list of feature tiles for a device screen from a set of capability flags plus
 * the device record. getDeviceConfigList always adds eight fixed entries and appends each optional
 * one when its flag is nonzero. Each entry is a FunctionBean with an icon resource, a display
 * label and a type code. An entry's position in the list shifts with the flags, so the type code
 * is what tells the entries apart.
 */
package com.pribedex.blqapp.devicefunctions;

import com.lk.baselibrary.dao.DeviceInfo;
import com.pribedex.blqapp.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceFunctionAdapter {


     /**
      * Any nonzero flag turns its entry on, including a negative one. deviceInfo must be non-null,
      * because the heart-rate check always reads it and the P0 check reads it whenever
      * watch_capture is 0. The order of additions is the display order: AB, CK, DND, optional P0,
      * SOS, optional S0, TEMP, HR, WATACH_DATA, optional CCList, CF, EC, FD, VIDEO_CALL, VC, then
      * TS, RS, RESTART. For example, all flags 0 and both device values 0 give 8 entries, and
      * every option on gives 18.
      */
     public static List<FunctionBean> getDeviceConfigList(int watch_capture,int video_call,int find_device,int pedometer,int call_trafic,int love_reward,int top_center,int support_temperature,int curriculum_number,DeviceInfo deviceInfo) {
         List<FunctionBean> mList = new ArrayList<>();
         FunctionBean phoneDataBean = new FunctionBean();
         phoneDataBean.setFunIcon(R.drawable.icon_phonebook);
         phoneDataBean.setFunName("电话本");
         phoneDataBean.setFunctionType("AB");
         mList.add(phoneDataBean);

         FunctionBean alarmBean = new FunctionBean();
         alarmBean.setFunIcon(R.drawable.icon_alarm);
         alarmBean.setFunName("手表闹钟");
         alarmBean.setFunctionType("CK");
         mList.add(alarmBean);

         FunctionBean disableBean = new FunctionBean();
         disableBean.setFunIcon(R.drawable.icon_disabled);
         disableBean.setFunName("上课禁用");
         disableBean.setFunctionType("DND");
         mList.add(disableBean);

         // The album entry appears if either the capture flag or the device's custom-function
         // value for P0 is nonzero. Because of short-circuiting, the device lookup is skipped when
         // watch_capture is already nonzero.
         if (watch_capture != 0 || deviceInfo.getWatchCustomFunction("P0") != 0) {
             FunctionBean photoBean = new FunctionBean();
             photoBean.setFunIcon(R.drawable.icon_photography);
             photoBean.setFunName("手表相册");
             photoBean.setFunctionType("P0");
             mList.add(photoBean);
         }

         FunctionBean sosBean = new FunctionBean();
         sosBean.setFunIcon(R.drawable.icon_sosnumber);
         sosBean.setFunName("SOS号码");
         sosBean.setFunctionType("SOS");
         mList.add(sosBean);

         if (pedometer!=0){
             FunctionBean pedometerBean = new FunctionBean();
             pedometerBean.setFunIcon(R.drawable.icon_pedometer);
             pedometerBean.setFunName("计步");
             pedometerBean.setFunctionType("S0");
             mList.add(pedometerBean );
         }

         if (support_temperature != 0){
             FunctionBean temperatureBean = new FunctionBean();
             temperatureBean.setFunIcon(R.drawable.icon_more_body_temperature_1);
             temperatureBean.setFunName("体温");
             temperatureBean.setFunctionType("TEMP");
             mList.add(temperatureBean);
         }
         // Heart rate has no parameter flag; it depends only on the device record's own value.
         if (deviceInfo.getSupport_heartRate() != 0){
             FunctionBean heartRateBean = new FunctionBean();
             heartRateBean.setFunIcon(R.drawable.icon_heart);
             heartRateBean.setFunName("心率");
             heartRateBean.setFunctionType("HR");
             mList.add(heartRateBean);
         }

         FunctionBean watchDataBean = new FunctionBean();
         watchDataBean.setFunIcon(R.drawable.icon_more_watch_data);
         watchDataBean.setFunName("手表资料");
         watchDataBean.setFunctionType("WATACH_DATA");
         mList.add(watchDataBean);

         if (curriculum_number != 0){
             FunctionBean curriculumBean = new FunctionBean();
             curriculumBean.setFunIcon(R.drawable.icon_more_curriculum);
             curriculumBean.setFunName("课程表");
             curriculumBean.setFunctionType("CCList");
             mList.add(curriculumBean);
         }
         if (call_trafic!=0){
             FunctionBean callTrafficBean = new FunctionBean();
             callTrafficBean.setFunIcon(R.drawable.icon_check_the_traffic);
             callTrafficBean.setFunName("话费流量");
             callTrafficBean.setFunctionType("CF");
             mList.add(callTrafficBean);
         }
         if (love_reward != 0){
             FunctionBean loveRewardBean = new FunctionBean();
             loveRewardBean.setFunIcon(R.drawable.icon_love_to_reward);
             loveRewardBean.setFunName("爱心奖励");
             loveRewardBean.setFunctionType("EC");
             mList.add(loveRewardBean);
         }

         if (find_device!=0){
             FunctionBean findBean = new FunctionBean();
             findBean.setFunIcon(R.drawable.icon_more_find_device);
             findBean.setFunName("查找设备");
             findBean.setFunctionType("FD");
             mList.add(findBean);
         }

         if (video_call!= 0){
             FunctionBean videoBean = new FunctionBean();
             videoBean.setFunIcon(R.drawable.icon_home_video_call);
             videoBean.setFunName("视频通话");
             videoBean.setFunctionType("VIDEO_CALL");
             mList.add(videoBean);
         }

         if (top_center!=0){
             FunctionBean topUpBean = new FunctionBean();
             topUpBean.setFunIcon(R.drawable.icon_more_topup_center);
             topUpBean.setFunName("充值中心");
             topUpBean.setFunctionType("VC");
             mList.add(topUpBean);
         }
         // The last three entries are added without any condition, so they always close the list
         // after whatever optional entries came before.
         FunctionBean tsBean = new FunctionBean();
         tsBean.setFunIcon(R.drawable.icon_more_ts);
         tsBean.setFunName("定时开关机");
         tsBean.setFunctionType("TS");
         mList.add(tsBean);

         FunctionBean rsBean = new FunctionBean();
         rsBean.setFunIcon(R.drawable.icon_more_rs);
         rsBean.setFunName("远程关机");
         rsBean.setFunctionType("RS");
         mList.add(rsBean);

         FunctionBean remoteRestartBean = new FunctionBean();
         remoteRestartBean.setFunIcon(R.drawable.icon_more_restart);
         remoteRestartBean.setFunName("远程重启");
         remoteRestartBean.setFunctionType("RESTART");
         mList.add(remoteRestartBean);

         return mList;
     }
}
