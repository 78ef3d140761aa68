/*
 * Declares a view model that adds no members beyond what BaseBindViewModel supplies.
 */
package com.draletec.school.viewmodel

import com.draletec.school.base.BaseBindViewModel

class CouponViewModel : BaseBindViewModel() {
}
