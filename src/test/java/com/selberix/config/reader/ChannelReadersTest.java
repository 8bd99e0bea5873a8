/*
 * Checks two config readers on temp files. JarConfigReader takes key-value pairs from an ini entry
 * under assets inside an apk-style zip, and PropertiesConfigReader reads a plain properties file.
 * Both put what they read into ReadResult.data.values.
 */
package com.selberix.config.reader;

import static org.junit.Assert.assertEquals;

import com.selberix.config.core.ReadContext;
import com.selberix.config.core.ReadResult;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ChannelReadersTest {

    @Test
    public void channelIsReadFromTheApkIniAndFromProperties() throws Exception {
        File apk = File.createTempFile("app", ".apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("assets/UCGameConfig_1.ini"));
        // The ini line has spaces around the key and the equals sign, a quoted value and a
        // trailing newline. The reader must trim and unquote it to give ch_42 under key c.
        zip.write(" c = \"ch_42\" \n".getBytes("UTF-8"));
        zip.close();
        ReadResult fromApk = new JarConfigReader().read(apk.getPath(), new ReadContext());
        assertEquals("ch_42", fromApk.data.values.get("c"));

        File props = File.createTempFile("channel", ".properties");
        FileOutputStream out = new FileOutputStream(props);
        out.write("ch=ch_7\n".getBytes("UTF-8"));
        out.close();
        ReadResult fromProps = new PropertiesConfigReader().read(props.getPath(), new ReadContext());
        assertEquals("ch_7", fromProps.data.values.get("ch"));
    }
}
