package com.galvovo.mcc.common.router;

import android.app.Activity;
import android.content.Intent;

import com.xybt.framework.Page;

/**
 * A jump's entity with the page it runs on; router() hands it to the command registered for its
 * type.
 */
public class CommandRequest<T extends CommandEntity> {
    private final T data;
    private Page page;

    CommandRequest(T data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public CommandRequest(int type) {
        this((T) CommandRouter.convert("{\"type\":" + type + "}"));
    }

    @SuppressWarnings("unchecked")
    public CommandRequest(String jumpJson) {
        this((T) CommandRouter.convert(jumpJson));
    }

    public CommandRequest<T> setPage(Page page) {
        this.page = page;
        return this;
    }

    public void router() {
        CommandRouter.router(this);
    }

    /** True when a command is registered for the entity's type. */
    public boolean isValidCommandRequest() {
        return CommandRouter.isRegistered(data.getType());
    }

    public T getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }

    public Activity getActivity() {
        return page.activity();
    }

    public void startActivity(Intent intent) {
        page.activity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        page.activity().startActivityForResult(intent, requestCode);
    }
}
