/*
 * Picks the guide page images from a folder listing: .png or .jpg names, compared
 * case-insensitively, minus btn_start.png, bg.png and any page_indicator_ file.
 */
package cn.brivovia.gamemanager.yz.activity;

import java.io.File;
import java.io.FilenameFilter;

/** The guide's page images in a tiro_guide_images-N folder: every image but the button, background and indicator ones. */
class GuideImageFilter implements FilenameFilter {

    /**
     * The activity argument is not kept.
     */
    GuideImageFilter(UserGuideActivity activity) {
    }

    @Override
    public boolean accept(File dir, String name) {
        // Lowercasing first means BG.PNG is left out too and Page1.JPG is accepted.
        String n = name.toLowerCase();
        return (n.endsWith(".png") || n.endsWith(".jpg")) && !n.equals("btn_start.png") && !n.equals("bg.png")
                && !n.startsWith("page_indicator_");
    }
}
