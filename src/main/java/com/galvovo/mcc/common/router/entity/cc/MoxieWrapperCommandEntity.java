package com.galvovo.mcc.common.router.entity.cc;

import android.os.Bundle;
import android.os.Parcelable;

import com.galvovo.mcc.common.router.CommandEntity;

/**
 * Starts a data collection of the Moxie SDK; id is the request code its result comes back with.
 */
public class MoxieWrapperCommandEntity extends CommandEntity {
    private int id;
    private MoxieInfoBean moxie_info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public MoxieInfoBean getMoxie_info() {
        return moxie_info;
    }

    public void setMoxie_info(MoxieInfoBean moxie_info) {
        this.moxie_info = moxie_info;
    }

    /**
     * What to collect, and for whom.
     */
    public static class MoxieInfoBean {
        private String task_type;
        private String user_id;

        /** The SDK's start parameter. */
        public Parcelable convert() {
            Bundle param = new Bundle();
            param.putString("task_type", task_type);
            param.putString("user_id", user_id);
            return param;
        }
    }
}
