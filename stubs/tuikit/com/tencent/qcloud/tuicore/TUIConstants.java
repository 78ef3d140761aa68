// Stand-in for Tencent TUIKit's TUIConstants (com.tencent.qcloud.tuicore): the keys of a chat page
// request.
package com.tencent.qcloud.tuicore;

public final class TUIConstants {
    public static final class TUIChat {
        public static final String CHAT_ID = "chatId";
        public static final String CHAT_NAME = "chatName";
        public static final String FACE_URL = "faceUrl";
        public static final String CHAT_TYPE = "chatType";
        public static final String C2C_CHAT_ACTIVITY_NAME = "TUIC2CChatActivity";
    }
}
