/*
 * Sale data of a paid game, built from JSON by parse or from a Parcel, and written back as four
 * strings then one double. GameDetailNativePage shows getSaleContent under the game's name when
 * the game has a sale.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The "sale" section of a paid game: the sale price and the texts and link that show it.
 */
public class Sale implements Parcelable {
    public static final Parcelable.Creator<Sale> CREATOR = new SaleCreator();
    private String discountText;
    private String cornerText;
    private String saleContent;
    private String url;
    private double saleDownloadCharge;

    public Sale() {
    }

    /**
     * Must read in the order writeToParcel writes: discountText, cornerText, saleContent, url,
     * then saleDownloadCharge.
     */
    Sale(Parcel in) {
        this.discountText = in.readString();
        this.cornerText = in.readString();
        this.saleContent = in.readString();
        this.url = in.readString();
        this.saleDownloadCharge = in.readDouble();
    }

    public static Sale parse(JSONObject json) {
        Sale sale = new Sale();
        // Missing text keys give empty strings, so a parsed Sale has no null texts.
        sale.discountText = json.optString("discountText");
        sale.cornerText = json.optString("cornerText");
        sale.saleContent = json.optString("saleContent");
        sale.url = json.optString("url");
        // The explicit 0 fallback replaces optDouble's NaN default, so a missing or non-numeric
        // charge reads as 0.0, not NaN.
        sale.saleDownloadCharge = json.optDouble("saleDownloadCharge", 0);
        return sale;
    }

    public String getDiscountText() {
        return discountText;
    }

    public String getCornerText() {
        return cornerText;
    }

    public String getSaleContent() {
        return saleContent;
    }

    public String getUrl() {
        return url;
    }

    public double getSaleDownloadCharge() {
        return saleDownloadCharge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as Sale(Parcel) reads.
        dest.writeString(this.discountText);
        dest.writeString(this.cornerText);
        dest.writeString(this.saleContent);
        dest.writeString(this.url);
        dest.writeDouble(this.saleDownloadCharge);
    }
}
