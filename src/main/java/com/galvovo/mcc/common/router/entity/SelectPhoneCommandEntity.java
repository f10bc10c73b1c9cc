/*
 * Jump entity listing the phone models the user can pick from, each with a numeric type and a
 * display name, filled from the jump's selectPhone array.
 */
package com.galvovo.mcc.common.router.entity;

import com.galvovo.mcc.common.router.CommandEntity;
import java.util.List;

/**
 * The phone models the user can choose from.
 */
public class SelectPhoneCommandEntity extends CommandEntity {
    private List<SelectPhoneBean> selectPhone;

    public List<SelectPhoneBean> getSelectPhone() {
        return selectPhone;
    }

    public void setSelectPhone(List<SelectPhoneBean> selectPhone) {
        this.selectPhone = selectPhone;
    }

    /**
     * A phone model: type is sent as phones_id.
     */
    public static class SelectPhoneBean {
        /**
         * The model's numeric id; name is what the user sees.
         */
        private int type;
        private String name;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
