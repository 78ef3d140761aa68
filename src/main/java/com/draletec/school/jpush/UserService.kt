/*
 * Subclasses the JPush common service with no overrides, so only the SDK's inherited behavior
 * runs.
 */
package com.draletec.school.jpush

import cn.jpush.android.service.JCommonService

class UserService : JCommonService() {
}
