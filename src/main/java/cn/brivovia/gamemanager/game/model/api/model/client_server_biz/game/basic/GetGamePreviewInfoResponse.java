/*
 * Response model for the getGamePreviewInfo API. A Result pairs an NGState with one ResponseData
 * carrying image, original image and video URLs plus two int flags. ResponseData is Parcelable
 * through a separate creator class; Result is not.
 */
package cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.basic;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.base.model.NGState;

@ModelRef
public class GetGamePreviewInfoResponse
        extends NGResponse<GetGamePreviewInfoResponse.Result> {

    public GetGamePreviewInfoResponse() {
        // result starts non-null, but its state and data fields start null until something fills
        // them.
        result = new Result();
    }

    @ModelRef
    public static class ResponseData
            implements Parcelable {

        public String imgUrl;

        public int isHD;

        public int isV;

        public String originImgUrl;

        public String videoUrl;

        public static final Creator<ResponseData> CREATOR = new GetGamePreviewInfoResponseDataCreator();

        public ResponseData() {
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them: string, int, int,
         * string, string. Adding or reordering a field needs the same change in both methods, or
         * every later value is misread.
         */
        ResponseData(Parcel in) {
            imgUrl = in.readString();
            isHD = in.readInt();
            isV = in.readInt();
            originImgUrl = in.readString();
            videoUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Primitive ints are written directly, so isHD and isV have no null state and default to
         * 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imgUrl);
            dest.writeInt(isHD);
            dest.writeInt(isV);
            dest.writeString(originImgUrl);
            dest.writeString(videoUrl);
        }
    }

    @ModelRef
    public static class Result {
        public NGState state;
        public ResponseData data;
    }
}
