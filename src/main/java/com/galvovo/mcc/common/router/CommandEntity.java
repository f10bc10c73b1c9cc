package com.galvovo.mcc.common.router;

/**
 * The data of a routed jump: a jump string is the JSON of an entity, whose type picks the command.
 */
public class CommandEntity {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CommandRequest<CommandEntity> request() {
        return new CommandRequest<>(this);
    }
}
