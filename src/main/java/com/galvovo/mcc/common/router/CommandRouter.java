package com.galvovo.mcc.common.router;

import android.content.Intent;

import com.galvovo.mcc.common.router.command.cc.MoxieWrapperCallbackCommand;
import com.galvovo.mcc.common.router.command.normal.MainViewCommand;
import com.galvovo.mcc.common.router.command.normal.PageCommand;
import com.galvovo.mcc.common.router.command.normal.SimpleCommand;
import com.galvovo.mcc.common.router.command.upload.SelectPhoneCommand;
import com.galvovo.utils.ConvertUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Turns jump strings into entities and runs the command registered for an entity's type. Every
 * command class is loaded from the list below, so its static register block runs; a type nobody
 * registered (such as the banner placeholder's -1) does nothing.
 */
public class CommandRouter {
    private static final Map<Integer, Command<?>> COMMANDS = new HashMap<>();
    private static final Map<Integer, Class<? extends CommandEntity>> ENTITIES = new HashMap<>();
    private static final Class<?>[] COMMAND_CLASSES = {
            MainViewCommand.class, SimpleCommand.class, PageCommand.class, SelectPhoneCommand.class,
            MoxieWrapperCallbackCommand.class,
    };

    static {
        for (Class<?> commandClass : COMMAND_CLASSES) {
            try {
                Class.forName(commandClass.getName(), true, CommandRouter.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void register(Class<? extends Command> commandClass, Class<? extends CommandEntity> entityClass, int... types) {
        Command<?> command = null;
        for (Command<?> registered : COMMANDS.values()) {
            if (registered.getClass() == commandClass) {
                command = registered;
            }
        }
        try {
            if (command == null) {
                command = commandClass.newInstance();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (int type : types) {
            COMMANDS.put(type, command);
            ENTITIES.put(type, entityClass);
        }
    }

    static boolean isRegistered(int type) {
        return COMMANDS.containsKey(type);
    }

    /** The entity of a jump string; never null: a blank or unreadable jump gives an entity of type 0. */
    public static CommandEntity convert(String jump) {
        try {
            Class<? extends CommandEntity> entityClass = ENTITIES.get(new JSONObject(jump).getInt("type"));
            return ConvertUtil.toObject(jump, entityClass != null ? entityClass : CommandEntity.class);
        } catch (Exception e) {
            return new CommandEntity();
        }
    }

    @SuppressWarnings("unchecked")
    static void router(CommandRequest<?> request) {
        Command<CommandEntity> command = (Command<CommandEntity>) COMMANDS.get(request.getData().getType());
        if (command != null) {
            command.request = (CommandRequest<CommandEntity>) request;
            command.start();
        }
    }

    /** Offers an activity result to the commands that started something, until one takes it. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Set<Command<?>> commands = new LinkedHashSet<>(COMMANDS.values());
        for (Command<?> command : commands) {
            if (command.request != null && command.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }
}
