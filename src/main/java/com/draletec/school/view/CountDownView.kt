/*
 * Turns a text view into a seconds countdown: startCountDown replaces any running timer, shows the
 * seconds left on each tick while refusing clicks, and restores the original text and clickability
 * when it finishes or the view is detached.
 */
package com.draletec.school.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.draletec.school.R

class CountDownView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    var countTime = 0
    var countStr = ""
    private var timer: CountDownTimer? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CountDownView)
        countTime = ta.getColor(1, 0)
        countStr = ta.getString(0).toString()
        ta.recycle()
        text = countStr
    }

    fun startCountDown(){
        timer?.cancel()
        // countTime is in seconds, e.g. 60 gives a 60000 ms timer ticking every 1000 ms.
        timer  = object: CountDownTimer((countTime*1000).toLong(), 1000){
            override fun onFinish() {
                isClickable = true
                text = countStr
            }

            override fun onTick(time: Long) {
                isClickable = false
                text = "${(time / 1000).toInt()}s"
            }

        }
        timer?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
        isClickable = true
        text = countStr
    }

}
