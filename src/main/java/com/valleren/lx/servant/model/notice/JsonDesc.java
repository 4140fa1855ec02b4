/*
 * Fixes the payload to NoticeDesc, so extInfo is typed as NoticeDesc; no members are added.
 */
package com.valleren.lx.servant.model.notice;

import com.valleren.lx.servant.model.NoticeDesc;

public class JsonDesc extends AbstractJsonDesc<NoticeDesc>{

}
