/*
 * A LiveData that delivers each set value only once. setValue raises a pending flag, and each
 * wrapped observer forwards the value only if it is the one that clears that flag.
 */
package com.dravevel.mvvm.event

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    fun call() {
        // Sets null, so observers receive null as a bare signal; show and dismiss both do exactly
        // this.
        value = null
    }

    // 调用处用到的其他名字
    fun show() = call()

    fun dismiss() = call()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        hasActiveObservers()
        // With several observers, only the first to run clears the flag and gets the value; the
        // rest skip it.
        super.observe(owner, Observer {
        //compareAndSet() 方法本身是线程安全的.该方法做了两个步骤：如果当前pending的值为true，
        // 就将它设为false并返回true；如果不为true，就直接返回false
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(it)
        }
    })
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is raised before super.setValue dispatches, so the observers it notifies see it
        // set.
        pending.set(true)
        super.setValue(value)
    }
}
