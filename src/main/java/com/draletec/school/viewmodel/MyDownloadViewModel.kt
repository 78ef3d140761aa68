/*
 * Holds no state or behaviour beyond what BaseBindViewModel provides.
 */
package com.draletec.school.viewmodel

import com.draletec.school.base.BaseBindViewModel

class MyDownloadViewModel : BaseBindViewModel() {

}
