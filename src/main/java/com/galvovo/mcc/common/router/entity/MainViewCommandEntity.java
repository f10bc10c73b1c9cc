package com.galvovo.mcc.common.router.entity;

import com.galvovo.mcc.common.router.CommandEntity;

/**
 * Opens the main screen; the type picks the tab.
 */
public class MainViewCommandEntity extends CommandEntity {
}
