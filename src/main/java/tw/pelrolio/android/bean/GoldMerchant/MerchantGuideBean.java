/*
 * Holds the guide text for one check standard: task type name, standard name and content, check
 * method, remark, check files and a sample picture reference, all as strings. Getters and setters
 * copy references only and do no parsing.
 */
package tw.pelrolio.android.bean.GoldMerchant;

public class MerchantGuideBean {

    private String TaskTypeName;
    private String StandName;
    private String StandardContent;
    private String CheckWay;
    private String Remark;
    /**
     * Plain strings; any list of files or picture reference in them must be split or resolved by
     * the caller.
     */
    private String CheckFiles;
    private String SamplePic;

    public String getTaskTypeName() {
        return TaskTypeName;
    }

    public void setTaskTypeName(String TaskTypeName) {
        this.TaskTypeName = TaskTypeName;
    }

    public String getStandName() {
        return StandName;
    }

    public void setStandName(String StandName) {
        this.StandName = StandName;
    }

    public String getStandardContent() {
        return StandardContent;
    }

    public void setStandardContent(String StandardContent) {
        this.StandardContent = StandardContent;
    }

    public String getCheckWay() {
        return CheckWay;
    }

    public void setCheckWay(String CheckWay) {
        this.CheckWay = CheckWay;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getCheckFiles() {
        return CheckFiles;
    }

    public void setCheckFiles(String CheckFiles) {
        this.CheckFiles = CheckFiles;
    }

    public String getSamplePic() {
        return SamplePic;
    }

    /**
     * Lower-case parameter, so the field is set without this, unlike the other setters.
     */
    public void setSamplePic(String samplePic) {
        SamplePic = samplePic;
    }
}
