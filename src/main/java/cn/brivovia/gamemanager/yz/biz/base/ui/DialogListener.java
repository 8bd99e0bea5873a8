package cn.brivovia.gamemanager.yz.biz.base.ui;

/** What MainActivity's questions (upgrade, exit, delete...) do with the ConfirmDialog's answer. */
public interface DialogListener extends ConfirmDialog.ConfirmDialogListener {
}
