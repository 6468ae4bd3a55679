/*
 * Compares the device's resolution list with the per-type resolution lists the server sends, and
 * removes duplicates from string lists.
 */
package com.callerex.gaosil.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GslDataUtil {

    /**
     * 获取各个类型的分辨率列表是否完全相同
     * @param localResolutionList 本地的分辨率列表
     * @param resolutionRatioList 服务端下发的分辨率匹配结果列表
     */
    public static boolean matchesResolutions(List<String> localResolutionList, JSONArray resolutionRatioList){
        if(localResolutionList.size() == 0)
            return false; //本地没有获取到支持的分辨率列表,无法保证每个分辨率都可点击

        // A single server entry passes without its contents being checked, and an empty array
        // skips both loops below and also returns true.
        if(resolutionRatioList.length() == 1)
            return true; //下发一项resolutionRatio数据

        List<List<String>> allSelectableResolutions = new ArrayList<>();
        try {
            for (int i = 0; i < resolutionRatioList.length(); i++) { //收集下发的各分辨率列表
                // A non-object entry yields null here and a missing resolution key makes getString
                // throw; both end in the catch and return false.
                JSONObject resolutionRatio = resolutionRatioList.optJSONObject(i);
                JSONArray ratioArray = resolutionRatio.optJSONArray("resolutionRatioList");
                if (ratioArray == null)
                    return false; //下发的数据不正确

                List<String> resList = new ArrayList<>(); //获取每个类型下的分辨率列表
                for (int j = 0; j < ratioArray.length(); j++) {
                    JSONObject ratio = ratioArray.optJSONObject(j);
                    String resolution = ratio.getString("resolution");
                    resList.add(resolution);
                }
                allSelectableResolutions.add(resList);
            }

            // Reassigning leaves the caller's list untouched. After deduplication, equal sizes
            // plus containsAll mean each server list holds exactly the local set, order aside:
            // local [720p, 1080p, 720p] becomes [720p, 1080p], which matches server [1080p, 720p]
            // but not [720p].
            localResolutionList = distinct(localResolutionList);
            for (int i = 0; i < allSelectableResolutions.size(); i++) {
                List<String> selectableResolutions = distinct(allSelectableResolutions.get(i));
                if (localResolutionList.size() != selectableResolutions.size())
                    return false; //本地分辨率和某项下发分辨率数量不同

                if(!localResolutionList.containsAll(selectableResolutions)){
                    return false; //存在下发的分辨率不在本地分辨率列表中
                }
            }
        }catch (Exception e){
            return false;
        }
        return true;
    }

    /**
     * 列表去重
     */
    public static List<String> distinct(List<String> list){
        // Keeps the first occurrence of each value in its original order; each contains call scans
        // the result, so the cost grows quadratically.
        List<String> filtered = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            if(!filtered.contains(list.get(i)))
                filtered.add(list.get(i));
        }
        return filtered;
    }
}
