package com.velratix.cardealer.utils;

import android.app.Activity;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.manager.AppManager;
import com.lanlato.common.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *   逻辑图例打开和关闭 缓存处理及工具类
 */
public class LegendUtils {


    /**
     *  获取  打开的 图例的  逻辑图tag  集合
     */
    public static List<String> getOpenedLegend(){
        // Opened tags are stored as one string with each tag followed by "-". split drops the
        // trailing empty entry, e.g. "a-b-" gives [a, b].
        List<String> list = new ArrayList<>();
        String legendConfig = PreferencesUtils.getString(AppManager.currentActivity(),"legend","");
        if (!StringUtils.isBlank(legendConfig)){
            String[] split = legendConfig.split("-");
            if (split.length>0){
                for (String string : split){
                    list.add(string);
                }
            }
        }
        return list;
    }

    /**
     *  保存  打开的   逻辑图
     */
    public static void saveOpenLegend(String logicTag,Activity activity){
        String legendConfig = PreferencesUtils.getString(activity, "legend","");
        // The tag is appended only if it is not stored yet (whole tags: "1" is not in "11-"). A
        // tag containing "-" would be split apart on reading.
        if (!("-" + legendConfig).contains("-" + logicTag + "-")){
            legendConfig += logicTag+"-";
        }
        PreferencesUtils.putString(activity, "legend",legendConfig);
    }


}
