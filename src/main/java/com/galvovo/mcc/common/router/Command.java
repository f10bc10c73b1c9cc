package com.galvovo.mcc.common.router;

import android.content.Intent;

/**
 * A routed action. Each subclass registers itself for its types in a static block; the router keeps
 * one instance per class, hands it the request and calls start().
 */
public abstract class Command<T extends CommandEntity> {
    protected CommandRequest<T> request;

    protected static void register(Class<? extends Command> commandClass, Class<? extends CommandEntity> entityClass, int... types) {
        CommandRouter.register(commandClass, entityClass, types);
    }

    public abstract void start();

    protected int getType() {
        return request.getData().getType();
    }

    /** True when this command started the activity that returned this result and handled it. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
