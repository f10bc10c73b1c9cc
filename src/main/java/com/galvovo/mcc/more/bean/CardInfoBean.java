package com.galvovo.mcc.more.bean;

/**
 * The user's card on the mine page.
 */
public class CardInfoBean {
}
