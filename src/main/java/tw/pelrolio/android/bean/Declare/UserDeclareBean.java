/*
 * A question and its options as received. The screen marks the user's picks by setting click on an
 * option, and click starts false.
 */
package tw.pelrolio.android.bean.Declare;

import java.util.List;

/**
 * A declaration question with its options; click marks the options the user picked.
 */
public class UserDeclareBean {
    private int IID;
    private String InfoTitle;
    private List<OptionsBean> Options;

    public int getIID() {
        return IID;
    }

    public String getInfoTitle() {
        return InfoTitle;
    }

    public List<OptionsBean> getOptions() {
        return Options;
    }

    public static class OptionsBean {
        /**
         * The option's own IID, distinct from the question's IID above. Each identifies an item at
         * its own level.
         */
        private int IID;
        private String OptionName;
        private boolean click;

        public int getIID() {
            return IID;
        }

        public String getOptionName() {
            return OptionName;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
