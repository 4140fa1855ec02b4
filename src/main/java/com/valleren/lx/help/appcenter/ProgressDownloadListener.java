/*
 * Declares no members beyond AppOperationListener's. Implementations bind Progress, for example to
 * ProgressDialog.
 */
package com.valleren.lx.help.appcenter;

public interface ProgressDownloadListener<Progress> extends AppOperationListener
{
}
