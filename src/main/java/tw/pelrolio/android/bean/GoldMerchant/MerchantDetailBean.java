/*
 * Holds one standard line in a task's detail: the standard's ids, name and text, its category, an
 * attached-files string, and two scores held as doubles. Getters and setters copy values only;
 * nothing here checks that Score stays within OccupiedScore or parses Files.
 */
package tw.pelrolio.android.bean.GoldMerchant;

/**
 * <pre>
 * 描述：黄金商户日詢表详情bean
 * </pre>
 */
public class MerchantDetailBean {

    private String TsId;
    private String StandId;
    private String StandName;
    private String StandardContent;
    /**
     * Doubles default to 0.0 when not set, so a missing score cannot be told apart from a real
     * zero.
     */
    private double OccupiedScore;
    private double Score;
    private String Category;
    private String Files;

    public String getFiles() {
        return Files;
    }

    /**
     * The parameter is lower-case, so the field is assigned without this; the two names differ
     * only by case.
     */
    public void setFiles(String files) {
        Files = files;
    }

    public String getTsId() {
        return TsId;
    }

    public void setTsId(String TsId) {
        this.TsId = TsId;
    }

    public String getStandId() {
        return StandId;
    }

    public void setStandId(String StandId) {
        this.StandId = StandId;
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

    public double getOccupiedScore() {
        return OccupiedScore;
    }

    public void setOccupiedScore(double OccupiedScore) {
        this.OccupiedScore = OccupiedScore;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }
}
