/*
 * Holds the fields of one emoticon as plain values. Each getter and setter returns or stores
 * exactly what it is given, with no checks.
 */
package cn.brivovia.library.emoticon.model.pojo;

/**
 * One emoticon (a collected one is stored per user in the emoticon table).
 */
public class EmoticonInfo {

    private String code;
    /**
     * code and word are separate strings; nothing here requires either to be set or ties one to
     * the other.
     */
    private String word;
    private String fileName;
    /**
     * fileName and url, and thumbFileName and thumb, are independent fields; setting one never
     * updates its counterpart.
     */
    private String thumbFileName;
    private String url;
    private String thumb;
    private String originalUrl;
    private String pkgId;
    /**
     * width and height are plain ints that read 0 until set, and nothing here keeps them positive.
     */
    private int width;
    private int height;
    private String format;
    /**
     * createTime has no setter and nothing in this class assigns it, so on a newly built object
     * getCreateTime returns 0.
     */
    private long createTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getThumbFileName() {
        return thumbFileName;
    }

    public void setThumbFileName(String thumbFileName) {
        this.thumbFileName = thumbFileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getPkgId() {
        return pkgId;
    }

    public void setPkgId(String pkgId) {
        this.pkgId = pkgId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getCreateTime() {
        return createTime;
    }
}
