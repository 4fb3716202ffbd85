package com.veltevel.heibaizhibo.match.common;

import com.veltevel.heibaizhibo.entity.match.ChatImgListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat emoji images of /api/common/image-list (type 3), as a list for the emoji grid and as a
 * map from "3" + name for the message rows.
 */
public class ImgListInfo {
    private static ImgListInfo instance;

    private List<ChatImgListEntity.ListBean> imgList = new ArrayList<>();
    private Map<String, ChatImgListEntity.ListBean> imgMap = new HashMap<>();

    public static synchronized ImgListInfo getInstance() {
        if (instance == null) {
            instance = new ImgListInfo();
        }
        return instance;
    }

    public List<ChatImgListEntity.ListBean> getImgList() {
        return imgList;
    }

    public Map<String, ChatImgListEntity.ListBean> getImgMap() {
        return imgMap;
    }

    public void setImgList(List<ChatImgListEntity.ListBean> list) {
        imgList = new ArrayList<>();
        imgMap = new HashMap<>();
        if (list == null) {
            return;
        }
        imgList.addAll(list);
        for (ChatImgListEntity.ListBean bean : list) {
            imgMap.put("3" + bean.getName(), bean);
        }
    }
}
