/*
 * Holds a profile's text fields and its website logo, description and link, filled from JSON by
 * parse or through the setters, and passed between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor must handle the seven fields in the same
 * order, because a Parcel is read back by position rather than by name.
 */
package cn.brivovia.modules.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class KolInfo implements Parcelable {

    /**
     * Android looks up this static field when unparcelling, and KolInfoCreator calls back into the
     * protected Parcel constructor.
     */
    public static final Creator<KolInfo> CREATOR = new KolInfoCreator();

    private int ucid;
    private String intro;
    private String resume;
    private String ownerIntro;

    public String getWebLogoUrl() {
        return webLogoUrl;
    }

    public void setWebLogoUrl(String webLogoUrl) {
        this.webLogoUrl = webLogoUrl;
    }

    public String getWebDesc() {
        return webDesc;
    }

    public void setWebDesc(String webDesc) {
        this.webDesc = webDesc;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * 网站图标url
     */

    private String webLogoUrl;
    /**
     * 网站描述
     */
    private String webDesc;
    /**
     * 网站链接
     */
    private String webUrl;

    public KolInfo() {
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getOwnerIntro() {
        return ownerIntro;
    }

    public void setOwnerIntro(String ownerIntro) {
        this.ownerIntro = ownerIntro;
    }

    /**
     * Only intro and resume appear in the text; ucid, ownerIntro and the web fields are left out.
     */
    @Override
    public String toString() {
        return "KolInfo{" +
                "intro='" + intro + '\'' +
                ", resume='" + resume + '\'' +
                '}';
    }

    /**
     * Always returns a new object, never null. On null input every field keeps its default (ucid
     * 0, strings null). On an object with missing keys, optInt gives 0 and optString gives an
     * empty string, so the two cases leave different values.
     */
    public static KolInfo parse(JSONObject jsonObject) {
        KolInfo kolInfo = new KolInfo();
        if (jsonObject != null) {
            kolInfo.setUcid(jsonObject.optInt("ucid"));
            kolInfo.setIntro(jsonObject.optString("intro"));
            kolInfo.setResume(jsonObject.optString("resume"));
            kolInfo.setOwnerIntro(jsonObject.optString("ownerIntro"));
            kolInfo.setWebDesc(jsonObject.optString("webDesc"));
            kolInfo.setWebLogoUrl(jsonObject.optString("webLogoUrl"));
            kolInfo.setWebUrl(jsonObject.optString("webUrl"));
        }
        return kolInfo;
    }

    public int getUcid() {
        return ucid;
    }

    public void setUcid(int ucid) {
        this.ucid = ucid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is ucid, intro, resume, ownerIntro, webLogoUrl, webDesc, webUrl, and it
        // must match the reads in KolInfo(Parcel).
        dest.writeInt(this.ucid);
        dest.writeString(this.intro);
        dest.writeString(this.resume);
        dest.writeString(this.ownerIntro);
        dest.writeString(this.webLogoUrl);
        dest.writeString(this.webDesc);
        dest.writeString(this.webUrl);
    }

    /**
     * Adding or reordering a field on only one side shifts every later value, for example putting
     * webDesc text into webLogoUrl.
     */
    protected KolInfo(Parcel in) {
        this.ucid = in.readInt();
        this.intro = in.readString();
        this.resume = in.readString();
        this.ownerIntro = in.readString();
        this.webLogoUrl = in.readString();
        this.webDesc = in.readString();
        this.webUrl = in.readString();
    }
}
