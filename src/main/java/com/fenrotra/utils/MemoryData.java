package com.fenrotra.utils;

import com.fenrotra.application.GlobalApplication;
import com.fenrotra.bean.AreaAllBean;
import com.fenrotra.model.bean.PersonalInfoBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Process-wide cache: the signed-in user's profile and the area data of assets/area.json.
 */
public class MemoryData {

    private static final MemoryData sInstance = new MemoryData();

    /** Never null; its code is null when nobody is signed in. */
    private final PersonalInfoBean personalInfoBean = new PersonalInfoBean();
    private AreaAllBean areaAllBean;

    private MemoryData() {
    }

    public static MemoryData getInstance() {
        return sInstance;
    }

    public PersonalInfoBean getPersonalInfoBean() {
        return personalInfoBean;
    }

    /**
     * Read from assets/area.json on first use; null if the file cannot be read.
     */
    public synchronized AreaAllBean getAreaAllBean() {
        if (areaAllBean == null) {
            try (Reader reader = new InputStreamReader(GlobalApplication.getContext().getAssets().open("area.json"), "UTF-8")) {
                areaAllBean = new Gson().fromJson(reader, AreaAllBean.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return areaAllBean;
    }
}
