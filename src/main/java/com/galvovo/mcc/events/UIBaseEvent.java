package com.galvovo.mcc.events;

/**
 * Base of the events the main screen's tab bar handles.
 */
public class UIBaseEvent {
}
