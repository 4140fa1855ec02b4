/*
 * Stores a non-null third-party result on LoginDlg before starting login, so LoginDlgHandler's -1
 * case can reuse it for registration. A null message is ignored.
 */
package com.valleren.login;

class ThirdPartyAuthListener implements ThirdLoginCallback {
    final LoginDlg dlg;

    ThirdPartyAuthListener(LoginDlg dlg) {
        this.dlg = dlg;
    }

    public void onThirdLoginResult(String message, int flag) {
        if (message != null) {
            this.dlg.pendingMessage = message;
            this.dlg.pendingFlag = flag;
            this.dlg.login(message, flag);
            return;
        }
    }
}
