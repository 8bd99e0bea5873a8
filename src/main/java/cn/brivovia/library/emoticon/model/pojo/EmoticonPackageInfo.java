/*
 * Holds one emoticon package's description as plain values, with getters and setters that store
 * and return what they are given without checks.
 */
package cn.brivovia.library.emoticon.model.pojo;

/**
 * One emoticon package of a user.
 */
public class EmoticonPackageInfo {

    /**
     * The same pkgId field appears in EmoticonInfo, but the two classes keep it as independent
     * strings and nothing here checks that they match.
     */
    private String pkgId;
    private String title;
    /**
     * version is kept as a string, so any version ordering is left to the caller; nothing here
     * compares it numerically.
     */
    private String version;
    private String logoUrl;
    private String bannerUrl;
    private String copyRight;
    /**
     * type, price and sort are plain ints that read 0 until set. No range or meaning is enforced,
     * so any int, negatives included, is stored.
     */
    private int type;
    private int price;
    private String remark;
    private String summary;
    private int sort;

    public String getPkgId() {
        return pkgId;
    }

    public void setPkgId(String pkgId) {
        this.pkgId = pkgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getCopyRight() {
        return copyRight;
    }

    public void setCopyRight(String copyRight) {
        this.copyRight = copyRight;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
