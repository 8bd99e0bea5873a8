/*
 * Reads a whole application asset into a String through the shared application context, and
 * returns an empty string when the asset cannot be opened or read.
 */
package cn.brivovia.modules.account;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetReader
{
    public static String readAsset(String fileName)
    {
        AssetManager assetManager = AppContextHolder.context.getAssets();
        String str = "";
        InputStream inputStream = null;
        try
        {
            inputStream = assetManager.open(fileName);
            // The buffer is sized from available(), and new String(buffer) decodes the bytes with
            // the platform default charset.
            int size = inputStream.available();
            byte[] buffer = new byte[size];

            inputStream.read(buffer);

            str = new String(buffer);
        } catch (IOException e) {
            // unreadable asset: an empty string is returned
        } finally {
            // Closes the stream only if open succeeded, and ignores a failed close so the text
            // read so far is still returned.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }


        return str;
    }
}
