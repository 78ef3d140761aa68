package com.dravevel.mvvm.base

/**
 * Repository 基类
 */
abstract class BaseRepository
