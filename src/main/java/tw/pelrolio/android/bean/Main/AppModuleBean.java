package tw.pelrolio.android.bean.Main;

import java.util.List;

/**
 * A module group of the user's desktop as the server gives it: its name and its modules.
 */
public class AppModuleBean {
    private String Name;
    private List<SubmodulesBean> Submodules;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public List<SubmodulesBean> getSubmodules() {
        return Submodules;
    }

    public void setSubmodules(List<SubmodulesBean> submodules) {
        Submodules = submodules;
    }

    /** A module: its name (which picks its tile), code (the badge key), badge count and memo ("000000": needs a community). */
    public static class SubmodulesBean {
        private String Name;
        private String Code;
        private long Badge;
        private String Memo;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public long getBadge() {
            return Badge;
        }

        public void setBadge(long badge) {
            Badge = badge;
        }

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String memo) {
            Memo = memo;
        }
    }
}
