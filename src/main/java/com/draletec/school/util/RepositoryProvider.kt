package com.draletec.school.util

import com.draletec.school.api2.CommunityApi
import com.draletec.school.api2.CouponApi
import com.draletec.school.api2.CourseApi
import com.draletec.school.api2.HomeApi
import com.draletec.school.api2.MainRepository
import com.draletec.school.api2.QuestionApi
import com.draletec.school.api2.ShellApi
import com.draletec.school.repository.AccountRepository
import com.draletec.school.repository.CouponRepository
import com.draletec.school.repository.CourseRepository
import com.draletec.school.repository.HomeRepository
import com.draletec.school.repository.QuestionRepository
import com.draletec.school.repository.ShellRepository
import com.draletec.school.repository.SquareRepository
import com.draletec.school.repository.SubjectApi
import com.draletec.school.repository.UserApi

/**
 * Repository提供者
 * 统一提供各个Repository实例
 */
object RepositoryProvider {
    val instance get() = this

    /**
     * 提供 AccountRepository 实例
     * @return AccountRepository实例
     */
    fun getAccountRepository(): AccountRepository {
        // Account data wraps MainRepository, not an api class.
        return AccountRepository.getInstance(MainRepository.getInstance())
    }

    /**
     * 提供 QuestionRepository 实例
     */
    fun getQuestionRepository(): QuestionRepository {
        // Each call goes through both getInstance methods. Whether the same object comes back is
        // decided there.
        return QuestionRepository.getInstance(QuestionApi.getInstance())
    }

    /**
     * 提供 CouponRepository 实例
     */
    fun getCouponRepository(): CouponRepository {
        return CouponRepository.getInstance(CouponApi.getInstance())
    }

    /**
     * 提供 CourseRepository 实例
     */
    fun getCourseRepository(): CourseRepository {
        return CourseRepository.getInstance(CourseApi.getInstance())
    }

    /**
     * 提供 HomeRepository 实例
     */
    fun getHomeRepository(): HomeRepository {
        return HomeRepository.getInstance(HomeApi.getInstance())
    }

    /**
     * 提供 ShellRepository 实例
     */
    fun getSplashRepository(): ShellRepository {
        return ShellRepository.getInstance(ShellApi.getInstance())
    }

    /**
     * 提供 SquareRepository 实例
     */
    fun getSquareRepository(): SquareRepository {
        // Square data is served by CommunityApi, so the names differ between the two layers.
        return SquareRepository.getInstance(CommunityApi.getInstance())
    }

    /**
     * 提供 SubjectApi 实例
     */
    fun getSubjectRepository(): SubjectApi {
        // Here the repository SubjectApi wraps the api2 SubjectApi of the same simple name.
        return SubjectApi.create(com.draletec.school.api2.SubjectApi.getInstance())
    }

    /**
     * 提供 UserApi 实例
     */
    fun getUserRepository(): UserApi {
        // Same pairing: the repository UserApi wraps the api2 UserApi.
        return UserApi.create(com.draletec.school.api2.UserApi.getInstance())
    }
}
