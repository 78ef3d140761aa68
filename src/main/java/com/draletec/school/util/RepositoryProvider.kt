package com.draletec.school.util

import com.draletec.school.api2.CommunityApi
import com.draletec.school.api2.CouponApi
import com.draletec.school.api2.CourseApi
import com.draletec.school.api2.HomeApi
import com.draletec.school.api2.MainRepository
import com.draletec.school.api2.QuestionApi
import com.draletec.school.api2.ShellApi
import com.draletec.school.api2.SubjectService
import com.draletec.school.api2.UserService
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

    /**
     * 提供 AccountRepository 实例
     * @return AccountRepository实例
     */
    fun getFirstRepository(): AccountRepository {
        // The getter's ordinal name says nothing about the type, so pick by return type. Account
        // data wraps MainRepository, not an api class.
        return AccountRepository.getInstance(MainRepository.getInstance())
    }

    /**
     * 提供 QuestionRepository 实例
     */
    fun getSecondRepository(): QuestionRepository {
        // Each call goes through both getInstance methods. Whether the same object comes back is
        // decided there.
        return QuestionRepository.getInstance(QuestionApi.getInstance())
    }

    /**
     * 提供 CouponRepository 实例
     */
    fun getThirdRepository(): CouponRepository {
        return CouponRepository.getInstance(CouponApi.getInstance())
    }

    /**
     * 提供 CourseRepository 实例
     */
    fun getFourthRepository(): CourseRepository {
        return CourseRepository.getInstance(CourseApi.getInstance())
    }

    /**
     * 提供 HomeRepository 实例
     */
    fun getFifthRepository(): HomeRepository {
        return HomeRepository.getInstance(HomeApi.getInstance())
    }

    /**
     * 提供 ShellRepository 实例
     */
    fun getSixthRepository(): ShellRepository {
        return ShellRepository.getInstance(ShellApi.getInstance())
    }

    /**
     * 提供 SquareRepository 实例
     */
    fun getSeventhRepository(): SquareRepository {
        // Square data is served by CommunityApi, so the names differ between the two layers.
        return SquareRepository.getInstance(CommunityApi.getInstance())
    }

    /**
     * 提供 SubjectApi 实例
     */
    fun getEighthRepository(): SubjectApi {
        // Here SubjectApi is the outer type and SubjectService the dependency, the reverse of the
        // Api-into-Repository pairing above.
        return SubjectApi.getInstance(SubjectService.getInstance())
    }

    /**
     * 提供 UserApi 实例
     */
    fun getNinthRepository(): UserApi {
        // Same reversed pairing: UserApi wraps UserService.
        return UserApi.getInstance(UserService.getInstance())
    }
}
