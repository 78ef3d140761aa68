/*
 * Implements the PictureSelector UriToFileTransformEngine by copying the source into the app
 * sandbox with SandboxTransformUtils, then reporting the new path keyed by srcPath. The copy runs
 * on the calling thread before the callback fires.
 */
package com.draletec.school.sandbox

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

class UriToFileSandboxEngine : UriToFileTransformEngine {

    override fun onUriToFileAsyncTransform(
        context: Context,
        srcPath: String,
        mineType: String,
        call: OnKeyValueResultCallbackListener
    ) {
        val path = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
        call.onCallback(srcPath, path)
    }
}
