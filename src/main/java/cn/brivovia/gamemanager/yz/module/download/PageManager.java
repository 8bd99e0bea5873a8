package cn.brivovia.gamemanager.yz.module.download;

/** Held by the application for the download pages (getPageManager). */
public class PageManager {
}
