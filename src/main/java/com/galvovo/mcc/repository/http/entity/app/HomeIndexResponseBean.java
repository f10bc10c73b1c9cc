/*
 * Holds the home page response: a title, one status item, image-jump banners, a list of carousel
 * strings, a contact flag and two single image-jump entries. The nested ItemBean holds a numeric
 * status with named constants from 0 to 9, plus an optional phone block, a default info block, a
 * button description, and a list of order lines with one shared jump string. All classes here only
 * store and return values, so deciding which part to show from type and the flags happens outside
 * this code.
 */
package com.galvovo.mcc.repository.http.entity.app;

import com.galvovo.mcc.repository.http.entity.common.ImageJumpBean;

import java.util.List;

/**
 * 首页
 */
public class HomeIndexResponseBean {
    private String app_title;
    private ItemBean item;
    /**
     * A list of ImageJumpBean entries, while suspend_banner and recoverflow below each hold just
     * one. Any of them stays null until set.
     */
    private List<ImageJumpBean> banner;
    /**
     * 首页轮播广告
     */
    private List<String> carouse;
    /**
     * Defaults to false, so a response with no value set here reads as "do not show".
     */
    private boolean contact;             //是否展示确认联系人
    private ImageJumpBean suspend_banner;
    private ImageJumpBean recoverflow;

    public String getApp_title() {
        return app_title;
    }

    public void setApp_title(String app_title) {
        this.app_title = app_title;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public List<ImageJumpBean> getBanner() {
        return banner;
    }

    public void setBanner(List<ImageJumpBean> banner) {
        this.banner = banner;
    }

    public List<String> getCarouse() {
        return carouse;
    }

    public void setCarouse(List<String> carouse) {
        this.carouse = carouse;
    }

    public boolean isContact() {
        return contact;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    public ImageJumpBean getSuspend_banner() {
        return suspend_banner;
    }

    public void setSuspend_banner(ImageJumpBean suspend_banner) {
        this.suspend_banner = suspend_banner;
    }

    public ImageJumpBean getRecoverflow() {
        return recoverflow;
    }

    public void setRecoverflow(ImageJumpBean recoverflow) {
        this.recoverflow = recoverflow;
    }


    /**
     * The status block for the home page. type chooses the state, and the other fields hold the
     * content for that state; none of them is filled in or cleared based on type here.
     */
    public static class ItemBean {
        /**
         * The ten states run in order from 0 to 9. Code that switches on type should cover all
         * ten, since setType does not limit the value to this range.
         */
        public static final int TYPE_UNLOGIN = 0;//未登录
        public static final int TYPE_UNCERTIFIED = 1;//未认证
        public static final int TYPE_UNSELECTED_PHONE = 2;//未选择手机
        public static final int TYPE_EVALUATING = 3;//信誉评估中
        public static final int TYPE_GET_QUOTA = 4;//立即获取额度
        public static final int TYPE_ORDER_REVIEWING = 5;//订单审核中
        public static final int TYPE_ORDER_SEND_MONEY = 6;//订单打款中
        public static final int TYPE_ORDER_REVIEW_FAILED = 7;//订单失败
        public static final int TYPE_ORDER_TRADING = 8;//订单交易中
        public static final int TYPE_ORDER_OVERDUE = 9;//订单逾期中

        private String title;
        private String titleJump;
        /**
         * Starts as TYPE_UNLOGIN, which is 0, the same as Java's int default. An item whose type
         * was never set therefore reads as not logged in.
         */
        private int type = TYPE_UNLOGIN;
        private PhoneBean phone;
        private DefaultInfoBean defaultInfo;
        private ButtonBean button;
        /**
         * One title/info pair for each order line. orderJump below is a single string shared by
         * the whole list rather than kept per entry.
         */
        private List<OrderBean> order;
        private String orderJump;

        public int getType() {
            return type;
        }

        /**
         * Stores any int as given. A value such as 12 is kept and returned even though no constant
         * names it.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleJump() {
            return titleJump;
        }

        public void setTitleJump(String titleJump) {
            this.titleJump = titleJump;
        }

        public DefaultInfoBean getDefaultInfo() {
            return defaultInfo;
        }

        public void setDefaultInfo(DefaultInfoBean defaultInfo) {
            this.defaultInfo = defaultInfo;
        }

        public PhoneBean getPhone() {
            return phone;
        }

        public void setPhone(PhoneBean phone) {
            this.phone = phone;
        }

        public ButtonBean getButton() {
            return button;
        }

        public void setButton(ButtonBean button) {
            this.button = button;
        }

        public List<OrderBean> getOrder() {
            return order;
        }

        public void setOrder(List<OrderBean> order) {
            this.order = order;
        }

        public String getOrderJump() {
            return orderJump;
        }

        public void setOrderJump(String orderJump) {
            this.orderJump = orderJump;
        }

        /**
         * Two text fields, info and tips_info. Nothing here decides which state uses them.
         */
        public static class DefaultInfoBean {
            private String info;
            private String tips_info;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getTips_info() {
                return tips_info;
            }

            public void setTips_info(String tips_info) {
                this.tips_info = tips_info;
            }
        }

        /**
         * Has its own int type, separate from ItemBean.type. It defaults to 0, and no constants
         * are given for it.
         */
        public static class PhoneBean {
            private String img;
            private String infos;
            private int type;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            /**
             * infos is a single string, not a list.
             */
            public String getInfos() {
                return infos;
            }

            public void setInfos(String infos) {
                this.infos = infos;
            }
        }

        /**
         * The three boolean flags all default to false, so a ButtonBean built without setters
         * reports false for show, enable and alert. The field names already begin with "is", so
         * the getters come out as isIsShow, isIsEnable and isIsAlert.
         */
        public static class ButtonBean {
            private boolean isShow;
            private boolean isEnable;
            private boolean isAlert;
            private String title;
            private String jump;

            public boolean isIsShow() {
                return isShow;
            }

            public void setIsShow(boolean isShow) {
                this.isShow = isShow;
            }

            public boolean isIsEnable() {
                return isEnable;
            }

            public void setIsEnable(boolean isEnable) {
                this.isEnable = isEnable;
            }

            public boolean isIsAlert() {
                return isAlert;
            }

            public void setIsAlert(boolean isAlert) {
                this.isAlert = isAlert;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * jump is a plain string. Nothing here checks it against ItemBean.titleJump or
             * orderJump.
             */
            public String getJump() {
                return jump;
            }

            public void setJump(String jump) {
                this.jump = jump;
            }
        }

        /**
         * A simple title/info pair used as one element of ItemBean.order.
         */
        public static class OrderBean {
            private String title;
            private String info;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }
    }
}
