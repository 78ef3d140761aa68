/*
 * Connects each of this app's 81 layout resources to its binding class, so the Android data
 * binding library can turn an inflated view into the matching ViewDataBinding. A static table
 * first turns an R.layout id into a dense code from 1 to 81. getDataBinder then splits that code
 * into groups of 50 and passes it, with the view's tag, to one of two switch methods, which check
 * the tag text before building the binding. getLayoutId goes the other way, from a tag string back
 * to an R.layout id, and convertBrIdToString turns a small numeric id into a property name. All
 * tables are filled once in static initializers and are only read afterwards.
 */
package com.draletec.school;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draletec.school.databinding.ActivityAmountdetailBindingImpl;
import com.draletec.school.databinding.ActivityAnswerApplyBindingImpl;
import com.draletec.school.databinding.ActivityAnswerApplyTipsBindingImpl;
import com.draletec.school.databinding.ActivityAnswerDetailsBindingImpl;
import com.draletec.school.databinding.ActivityCommonWebBindingImpl;
import com.draletec.school.databinding.ActivityConcernedBindingImpl;
import com.draletec.school.databinding.ActivityCouponBindingImpl;
import com.draletec.school.databinding.ActivityCourseDetailBindingImpl;
import com.draletec.school.databinding.ActivityEditSubjectBindingImpl;
import com.draletec.school.databinding.ActivityEditinfoBindingImpl;
import com.draletec.school.databinding.ActivityExamineListBindingImpl;
import com.draletec.school.databinding.ActivityFansBindingImpl;
import com.draletec.school.databinding.ActivityForgetpasswordBindingImpl;
import com.draletec.school.databinding.ActivityHomedetailBindingImpl;
import com.draletec.school.databinding.ActivityLoginBindingImpl;
import com.draletec.school.databinding.ActivityLoginCodeBindingImpl;
import com.draletec.school.databinding.ActivityMainBindingImpl;
import com.draletec.school.databinding.ActivityMyBuyBindingImpl;
import com.draletec.school.databinding.ActivityMyCollectionBindingImpl;
import com.draletec.school.databinding.ActivityMyDownloadBindingImpl;
import com.draletec.school.databinding.ActivityMyanswerBindingImpl;
import com.draletec.school.databinding.ActivityMypublishBindingImpl;
import com.draletec.school.databinding.ActivityMytaskBindingImpl;
import com.draletec.school.databinding.ActivityMywalletBindingImpl;
import com.draletec.school.databinding.ActivityMywalletbindBindingImpl;
import com.draletec.school.databinding.ActivityPhotoBindingImpl;
import com.draletec.school.databinding.ActivityPublishSubjectBindingImpl;
import com.draletec.school.databinding.ActivityRealNameApplyBindingImpl;
import com.draletec.school.databinding.ActivityRechargeBindingImpl;
import com.draletec.school.databinding.ActivityReportBindingImpl;
import com.draletec.school.databinding.ActivityRetransmissionBindingImpl;
import com.draletec.school.databinding.ActivitySelectTopicBindingImpl;
import com.draletec.school.databinding.ActivitySettingBindingImpl;
import com.draletec.school.databinding.ActivityShellHomedetailBindingImpl;
import com.draletec.school.databinding.ActivityShellMainBindingImpl;
import com.draletec.school.databinding.ActivitySplashBindingImpl;
import com.draletec.school.databinding.ActivitySquareMoodBindingImpl;
import com.draletec.school.databinding.ActivitySquarePublishArticleBindingImpl;
import com.draletec.school.databinding.ActivitySquarePublishBindingImpl;
import com.draletec.school.databinding.ActivitySquarePublishQuestionBindingImpl;
import com.draletec.school.databinding.ActivitySquarePublishSelectBindingImpl;
import com.draletec.school.databinding.ActivitySquareQuestionDataBindingImpl;
import com.draletec.school.databinding.ActivitySquareTopicBindingImpl;
import com.draletec.school.databinding.ActivitySquarepublisharticlecoverBindingImpl;
import com.draletec.school.databinding.ActivitySubjectDetailBindingImpl;
import com.draletec.school.databinding.ActivitySubjectuploadBindingImpl;
import com.draletec.school.databinding.ActivitySubmitAnswerBindingImpl;
import com.draletec.school.databinding.ActivityTeacherApplyAgreementBindingImpl;
import com.draletec.school.databinding.ActivityTeacherApplyBindingImpl;
import com.draletec.school.databinding.ActivityUserBindingImpl;
import com.draletec.school.databinding.ActivityVipcenterBindingImpl;
import com.draletec.school.databinding.ActivityWithdrawBindingImpl;
import com.draletec.school.databinding.FragmentAmountdetailBindingImpl;
import com.draletec.school.databinding.FragmentCouponBindingImpl;
import com.draletec.school.databinding.FragmentCourseDetailCommentBindingImpl;
import com.draletec.school.databinding.FragmentCourseDetailContentBindingImpl;
import com.draletec.school.databinding.FragmentCoursedetailanswerBindingImpl;
import com.draletec.school.databinding.FragmentHomeBindingImpl;
import com.draletec.school.databinding.FragmentHomeContentBindingImpl;
import com.draletec.school.databinding.FragmentMessageBindingImpl;
import com.draletec.school.databinding.FragmentMineBindingImpl;
import com.draletec.school.databinding.FragmentMyBuyBindingImpl;
import com.draletec.school.databinding.FragmentMyanswerBindingImpl;
import com.draletec.school.databinding.FragmentMypublishanswerBindingImpl;
import com.draletec.school.databinding.FragmentMypublisharticleBindingImpl;
import com.draletec.school.databinding.FragmentMypublishmoodBindingImpl;
import com.draletec.school.databinding.FragmentMytaskBindingImpl;
import com.draletec.school.databinding.FragmentNewsBindingImpl;
import com.draletec.school.databinding.FragmentShellHomeBindingImpl;
import com.draletec.school.databinding.FragmentShellSquareBindingImpl;
import com.draletec.school.databinding.FragmentSquareAnswerBindingImpl;
import com.draletec.school.databinding.FragmentSquareBindingImpl;
import com.draletec.school.databinding.FragmentSquareContentBindingImpl;
import com.draletec.school.databinding.FragmentSquareRecommendBindingImpl;
import com.draletec.school.databinding.FragmentSquareTopicBindingImpl;
import com.draletec.school.databinding.FragmentSubjectBindingImpl;
import com.draletec.school.databinding.FragmentUserarticleBindingImpl;
import com.draletec.school.databinding.FragmentUsermoodBindingImpl;
import com.draletec.school.databinding.HeadHomeContentBindingImpl;
import com.draletec.school.databinding.HeadSquareContentBindingImpl;
import com.draletec.school.databinding.HeadSubjectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both getDataBinder overloads, getLayoutId and convertBrIdToString answer only for layouts and
 * ids listed in this class. collectDependencies names three other mappers for the library to
 * consult as well. Every answer comes from the static tables below, so an instance holds no state
 * of its own, and any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Holds R.layout id to local code 1..81. SparseIntArray.get returns 0 for an id that was never
   * put, and getDataBinder relies on this: only values above 0 count as layouts handled here. The
   * capacity of 81 equals the number of puts below, so the array never has to grow.
   */
  private static final SparseIntArray layoutCodeIndexes = new SparseIntArray(81);

  static {
    // Codes run from 1 to 81 with no gaps or repeats. Each one must match a case label in
    // createFirstGroupBinding or createSecondGroupBinding and the grouping (code - 1) / 50 in
    // getDataBinder. Example: activity_amountdetail gets 1, and (1 - 1) / 50 = 0, so it goes to
    // the first group. Renumbering an entry without changing its case label would construct the
    // wrong binding class or reach the null return.
    layoutCodeIndexes.put(R.layout.activity_amountdetail, 1);
    layoutCodeIndexes.put(R.layout.activity_answer_apply, 2);
    layoutCodeIndexes.put(R.layout.activity_answer_apply_tips, 3);
    layoutCodeIndexes.put(R.layout.activity_answer_details, 4);
    layoutCodeIndexes.put(R.layout.activity_common_web, 5);
    layoutCodeIndexes.put(R.layout.activity_concerned, 6);
    layoutCodeIndexes.put(R.layout.activity_coupon, 7);
    layoutCodeIndexes.put(R.layout.activity_course_detail, 8);
    layoutCodeIndexes.put(R.layout.activity_edit_subject, 9);
    layoutCodeIndexes.put(R.layout.activity_editinfo, 10);
    layoutCodeIndexes.put(R.layout.activity_examine_list, 11);
    layoutCodeIndexes.put(R.layout.activity_fans, 12);
    layoutCodeIndexes.put(R.layout.activity_forgetpassword, 13);
    layoutCodeIndexes.put(R.layout.activity_homedetail, 14);
    layoutCodeIndexes.put(R.layout.activity_login, 15);
    layoutCodeIndexes.put(R.layout.activity_login_code, 16);
    layoutCodeIndexes.put(R.layout.activity_main, 17);
    layoutCodeIndexes.put(R.layout.activity_my_buy, 18);
    layoutCodeIndexes.put(R.layout.activity_my_collection, 19);
    layoutCodeIndexes.put(R.layout.activity_my_download, 20);
    layoutCodeIndexes.put(R.layout.activity_myanswer, 21);
    layoutCodeIndexes.put(R.layout.activity_mypublish, 22);
    layoutCodeIndexes.put(R.layout.activity_mytask, 23);
    layoutCodeIndexes.put(R.layout.activity_mywallet, 24);
    layoutCodeIndexes.put(R.layout.activity_mywalletbind, 25);
    layoutCodeIndexes.put(R.layout.activity_photo, 26);
    layoutCodeIndexes.put(R.layout.activity_publish_subject, 27);
    layoutCodeIndexes.put(R.layout.activity_real_name_apply, 28);
    layoutCodeIndexes.put(R.layout.activity_recharge, 29);
    layoutCodeIndexes.put(R.layout.activity_report, 30);
    layoutCodeIndexes.put(R.layout.activity_retransmission, 31);
    layoutCodeIndexes.put(R.layout.activity_select_topic, 32);
    layoutCodeIndexes.put(R.layout.activity_setting, 33);
    layoutCodeIndexes.put(R.layout.activity_shell_homedetail, 34);
    layoutCodeIndexes.put(R.layout.activity_shell_main, 35);
    layoutCodeIndexes.put(R.layout.activity_splash, 36);
    layoutCodeIndexes.put(R.layout.activity_square_mood, 37);
    layoutCodeIndexes.put(R.layout.activity_square_publish, 38);
    layoutCodeIndexes.put(R.layout.activity_square_publish_article, 39);
    layoutCodeIndexes.put(R.layout.activity_square_publish_question, 40);
    layoutCodeIndexes.put(R.layout.activity_square_publish_select, 41);
    layoutCodeIndexes.put(R.layout.activity_square_question_data, 42);
    layoutCodeIndexes.put(R.layout.activity_square_topic, 43);
    layoutCodeIndexes.put(R.layout.activity_squarepublisharticlecover, 44);
    layoutCodeIndexes.put(R.layout.activity_subject_detail, 45);
    layoutCodeIndexes.put(R.layout.activity_subjectupload, 46);
    layoutCodeIndexes.put(R.layout.activity_submit_answer, 47);
    layoutCodeIndexes.put(R.layout.activity_teacher_apply, 48);
    layoutCodeIndexes.put(R.layout.activity_teacher_apply_agreement, 49);
    // activity_user gets code 50, the last that goes to the first group, because (50 - 1) / 50 =
    // 0. The next entry, 51, gives (51 - 1) / 50 = 1 and is the first code handled by the second
    // group.
    layoutCodeIndexes.put(R.layout.activity_user, 50);
    layoutCodeIndexes.put(R.layout.activity_vipcenter, 51);
    layoutCodeIndexes.put(R.layout.activity_withdraw, 52);
    // From here the fragment layouts take codes 53 to 78. They go through the same lookup and tag
    // check as the activity layouts; nothing in this class treats them differently.
    layoutCodeIndexes.put(R.layout.fragment_amountdetail, 53);
    layoutCodeIndexes.put(R.layout.fragment_coupon, 54);
    layoutCodeIndexes.put(R.layout.fragment_course_detail_comment, 55);
    layoutCodeIndexes.put(R.layout.fragment_course_detail_content, 56);
    layoutCodeIndexes.put(R.layout.fragment_coursedetailanswer, 57);
    layoutCodeIndexes.put(R.layout.fragment_home, 58);
    layoutCodeIndexes.put(R.layout.fragment_home_content, 59);
    layoutCodeIndexes.put(R.layout.fragment_message, 60);
    layoutCodeIndexes.put(R.layout.fragment_mine, 61);
    layoutCodeIndexes.put(R.layout.fragment_my_buy, 62);
    layoutCodeIndexes.put(R.layout.fragment_myanswer, 63);
    layoutCodeIndexes.put(R.layout.fragment_mypublishanswer, 64);
    layoutCodeIndexes.put(R.layout.fragment_mypublisharticle, 65);
    layoutCodeIndexes.put(R.layout.fragment_mypublishmood, 66);
    layoutCodeIndexes.put(R.layout.fragment_mytask, 67);
    layoutCodeIndexes.put(R.layout.fragment_news, 68);
    layoutCodeIndexes.put(R.layout.fragment_shell_home, 69);
    layoutCodeIndexes.put(R.layout.fragment_shell_square, 70);
    layoutCodeIndexes.put(R.layout.fragment_square, 71);
    layoutCodeIndexes.put(R.layout.fragment_square_answer, 72);
    layoutCodeIndexes.put(R.layout.fragment_square_content, 73);
    layoutCodeIndexes.put(R.layout.fragment_square_recommend, 74);
    layoutCodeIndexes.put(R.layout.fragment_square_topic, 75);
    layoutCodeIndexes.put(R.layout.fragment_subject, 76);
    layoutCodeIndexes.put(R.layout.fragment_userarticle, 77);
    layoutCodeIndexes.put(R.layout.fragment_usermood, 78);
    // The three head_ layouts take the last codes, 79 to 81. 81 is the largest value in the table,
    // so (81 - 1) / 50 = 1 is the highest group index getDataBinder can compute, and its switch
    // only needs cases 0 and 1.
    layoutCodeIndexes.put(R.layout.head_home_content, 79);
    layoutCodeIndexes.put(R.layout.head_square_content, 80);
    layoutCodeIndexes.put(R.layout.head_subject, 81);
  }

  // Codes 1..50
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int code, Object tag) {
    // Each case accepts one exact tag string and builds one binding class from the component and
    // view. The comparison uses the string literal's equals, so a tag that is not a String, or is
    // a String with other text, never matches and goes to the throw in that case. A case therefore
    // never falls through to the next one.
    switch (code) {
      case 1: {
        // Calling equals on the constant rather than on the tag means a non-String tag object
        // cannot change the result through its own equals. getDataBinder has already rejected a
        // null tag before this method is reached.
        if ("layout/activity_amountdetail_0".equals(tag)) {
          return new ActivityAmountdetailBindingImpl(component, view);
        }
        // This is reached when the layout id has a code here but the root view's tag does not
        // match the tag expected for that layout. One example is a view tagged for another layout
        // but inflated under this id. The message includes the received tag so the mismatch can be
        // traced.
        throw new IllegalArgumentException("The tag for activity_amountdetail is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_answer_apply_0".equals(tag)) {
          return new ActivityAnswerApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_answer_apply is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_answer_apply_tips_0".equals(tag)) {
          return new ActivityAnswerApplyTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_answer_apply_tips is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_answer_details_0".equals(tag)) {
          return new ActivityAnswerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_answer_details is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_common_web_0".equals(tag)) {
          return new ActivityCommonWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_web is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_concerned_0".equals(tag)) {
          return new ActivityConcernedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_concerned is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_coupon_0".equals(tag)) {
          return new ActivityCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_course_detail_0".equals(tag)) {
          return new ActivityCourseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_detail is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_edit_subject_0".equals(tag)) {
          return new ActivityEditSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_subject is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_editinfo_0".equals(tag)) {
          return new ActivityEditinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_editinfo is invalid. Received: " + tag);
      }
      // activity_examine_list follows the same pattern as every other case. The literal here has
      // to stay identical to its key in InnerLayoutIdLookup, or getLayoutId and this check
      // disagree about the same view.
      case 11: {
        if ("layout/activity_examine_list_0".equals(tag)) {
          return new ActivityExamineListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_examine_list is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_fans_0".equals(tag)) {
          return new ActivityFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fans is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_forgetpassword_0".equals(tag)) {
          return new ActivityForgetpasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgetpassword is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_homedetail_0".equals(tag)) {
          return new ActivityHomedetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_homedetail is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_login_code_0".equals(tag)) {
          return new ActivityLoginCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_code is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_my_buy_0".equals(tag)) {
          return new ActivityMyBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_buy is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_my_collection_0".equals(tag)) {
          return new ActivityMyCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_collection is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_my_download_0".equals(tag)) {
          return new ActivityMyDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_download is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_myanswer_0".equals(tag)) {
          return new ActivityMyanswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_myanswer is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_mypublish_0".equals(tag)) {
          return new ActivityMypublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mypublish is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_mytask_0".equals(tag)) {
          return new ActivityMytaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mytask is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_mywallet_0".equals(tag)) {
          return new ActivityMywalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mywallet is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_mywalletbind_0".equals(tag)) {
          return new ActivityMywalletbindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mywalletbind is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_photo_0".equals(tag)) {
          return new ActivityPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_publish_subject_0".equals(tag)) {
          return new ActivityPublishSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_subject is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_real_name_apply_0".equals(tag)) {
          return new ActivityRealNameApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_real_name_apply is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_recharge_0".equals(tag)) {
          return new ActivityRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_report_0".equals(tag)) {
          return new ActivityReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_retransmission_0".equals(tag)) {
          return new ActivityRetransmissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_retransmission is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_select_topic_0".equals(tag)) {
          return new ActivitySelectTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_topic is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_shell_homedetail_0".equals(tag)) {
          return new ActivityShellHomedetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shell_homedetail is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/activity_shell_main_0".equals(tag)) {
          return new ActivityShellMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shell_main is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/activity_square_mood_0".equals(tag)) {
          return new ActivitySquareMoodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_square_mood is invalid. Received: " + tag);
      }
      // activity_square_publish (38) and activity_square_publish_article (39) have tags that start
      // with the same text. Because equals needs an exact match, a view tagged for one of them
      // cannot be bound as the other, and the case for the wrong layout throws instead of building
      // a binding.
      case 38: {
        if ("layout/activity_square_publish_0".equals(tag)) {
          return new ActivitySquarePublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_square_publish is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/activity_square_publish_article_0".equals(tag)) {
          return new ActivitySquarePublishArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_square_publish_article is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/activity_square_publish_question_0".equals(tag)) {
          return new ActivitySquarePublishQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_square_publish_question is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/activity_square_publish_select_0".equals(tag)) {
          return new ActivitySquarePublishSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_square_publish_select is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/activity_square_question_data_0".equals(tag)) {
          return new ActivitySquareQuestionDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_square_question_data is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/activity_square_topic_0".equals(tag)) {
          return new ActivitySquareTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_square_topic is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/activity_squarepublisharticlecover_0".equals(tag)) {
          return new ActivitySquarepublisharticlecoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_squarepublisharticlecover is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/activity_subject_detail_0".equals(tag)) {
          return new ActivitySubjectDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subject_detail is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/activity_subjectupload_0".equals(tag)) {
          return new ActivitySubjectuploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subjectupload is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/activity_submit_answer_0".equals(tag)) {
          return new ActivitySubmitAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_submit_answer is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/activity_teacher_apply_0".equals(tag)) {
          return new ActivityTeacherApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_apply is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/activity_teacher_apply_agreement_0".equals(tag)) {
          return new ActivityTeacherApplyAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher_apply_agreement is invalid. Received: " + tag);
      }
      // Case 50 is the boundary of this method's range. Adding a code above 50 here would never be
      // reached through getDataBinder, because (51 - 1) / 50 = 1 sends it to
      // createSecondGroupBinding.
      case 50: {
        if ("layout/activity_user_0".equals(tag)) {
          return new ActivityUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
      }
    }
    // Reached only when code has no case above, that is, a value outside 1..50. getDataBinder
    // sends this method only codes whose (code - 1) / 50 is 0, which is 1..50 for positive codes,
    // so through that path this line is never reached.
    return null;
  }

  // Codes 51..81
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
      int code, Object tag) {
    // Same tag check and throw pattern as the first group, for codes 51 to 81. Splitting the cases
    // into two methods keeps each switch to at most 50 entries. The caller picks the method from
    // the code alone.
    switch (code) {
      // 51 is the lowest code routed here: (51 - 1) / 50 = 1. activity_vipcenter and
      // activity_withdraw are the two activity layouts that come after the split at 50.
      case 51: {
        if ("layout/activity_vipcenter_0".equals(tag)) {
          return new ActivityVipcenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vipcenter is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/activity_withdraw_0".equals(tag)) {
          return new ActivityWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/fragment_amountdetail_0".equals(tag)) {
          return new FragmentAmountdetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_amountdetail is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/fragment_coupon_0".equals(tag)) {
          return new FragmentCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/fragment_course_detail_comment_0".equals(tag)) {
          return new FragmentCourseDetailCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_detail_comment is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/fragment_course_detail_content_0".equals(tag)) {
          return new FragmentCourseDetailContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_detail_content is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/fragment_coursedetailanswer_0".equals(tag)) {
          return new FragmentCoursedetailanswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coursedetailanswer is invalid. Received: " + tag);
      }
      // fragment_home (58) and fragment_home_content (59) differ only by suffix. The exact tag
      // match keeps their bindings apart, as it does for the other pairs with shared prefixes.
      case 58: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_home_content_0".equals(tag)) {
          return new FragmentHomeContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_content is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fragment_my_buy_0".equals(tag)) {
          return new FragmentMyBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_buy is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/fragment_myanswer_0".equals(tag)) {
          return new FragmentMyanswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_myanswer is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/fragment_mypublishanswer_0".equals(tag)) {
          return new FragmentMypublishanswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mypublishanswer is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/fragment_mypublisharticle_0".equals(tag)) {
          return new FragmentMypublisharticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mypublisharticle is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/fragment_mypublishmood_0".equals(tag)) {
          return new FragmentMypublishmoodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mypublishmood is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/fragment_mytask_0".equals(tag)) {
          return new FragmentMytaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mytask is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/fragment_news_0".equals(tag)) {
          return new FragmentNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/fragment_shell_home_0".equals(tag)) {
          return new FragmentShellHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shell_home is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/fragment_shell_square_0".equals(tag)) {
          return new FragmentShellSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shell_square is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/fragment_square_0".equals(tag)) {
          return new FragmentSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/fragment_square_answer_0".equals(tag)) {
          return new FragmentSquareAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square_answer is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/fragment_square_content_0".equals(tag)) {
          return new FragmentSquareContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square_content is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/fragment_square_recommend_0".equals(tag)) {
          return new FragmentSquareRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square_recommend is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/fragment_square_topic_0".equals(tag)) {
          return new FragmentSquareTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square_topic is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/fragment_subject_0".equals(tag)) {
          return new FragmentSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subject is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/fragment_userarticle_0".equals(tag)) {
          return new FragmentUserarticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_userarticle is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/fragment_usermood_0".equals(tag)) {
          return new FragmentUsermoodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usermood is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/head_home_content_0".equals(tag)) {
          return new HeadHomeContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_home_content is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/head_square_content_0".equals(tag)) {
          return new HeadSquareContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_square_content is invalid. Received: " + tag);
      }
      // The last code in the table. A new layout would need a code of 82 or more here, with a
      // matching put in layoutCodeIndexes and a matching key in InnerLayoutIdLookup. Codes up to
      // 100 still give group 1; (101 - 1) / 50 = 2 would need a third case in getDataBinder.
      case 81: {
        if ("layout/head_subject_0".equals(tag)) {
          return new HeadSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_subject is invalid. Received: " + tag);
      }
    }
    // Reached only for codes outside 51..81. getDataBinder sends this method only codes whose
    // group index is 1, and the table holds no value above 81, so through that path this line is
    // not reached.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 equals the number of mappers added below, so the list is not resized.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The mapper of the data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper of the com.dravevel.mvvm package. This class only creates an instance of it.
    result.add(new com.dravevel.mvvm.DataBinderMapperImpl());
    // The mapper of the com.chad.library package. Like the other two, it is a new instance on each
    // call; this method does not cache the list.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id returns 0 from SparseIntArray.get. That includes ids of layouts from
    // other modules, such as the mappers listed in collectDependencies.
    int localizedLayoutId = layoutCodeIndexes.get(layoutId);
    // Only ids from layoutCodeIndexes get past this test. For any other id no tag is read and the
    // method returns null, which tells the caller this mapper has no binding for that layout.
    if(localizedLayoutId > 0) {
      // The root view's tag is what the switch methods compare against a fixed string. It is read
      // once here and passed down, so both groups see the same object.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding class. Instead of
      // returning null, which would look like "not my layout", it fails with a RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The code is turned into a group index by (code - 1) / 50 with integer division. Examples:
      // code 1 gives 0, code 50 gives 49 / 50 = 0, code 51 gives 1, code 81 gives 80 / 50 = 1.
      // Subtracting 1 first keeps 50 in the first group and 51 in the second. Without it, 50 / 50
      // = 1 would route code 50 to a method with no case for it.
      switch((localizedLayoutId - 1) / 50) {
        case 0:  {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case 1:  {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for layout ids not in layoutCodeIndexes. With the table and the grouping as they
    // are, a known id always ends in a return or a throw inside the switch before this line.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read on an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same code lookup as the single-view overload, so the same ids count as known here.
    int localizedLayoutId = layoutCodeIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view of the array is checked for a tag. The remaining views are not read in
      // this method.
      final Object tag = views[0].getTag();
      // For a known layout, a first view without a tag raises a RuntimeException, as in the
      // single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload ends in null or in the exception above. No binding object
    // is built here for any layout in layoutCodeIndexes, whatever the tag holds.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 without touching the table. 0 is also the result for an unknown tag, so
    // callers cannot tell the two cases apart from the return value.
    if (tag == null) {
      return 0;
    }
    // The HashMap key is the full tag text, for example "layout/activity_login_0". The Integer is
    // null when the tag is missing. It is unboxed only after the null test, so an unknown tag
    // yields 0 and does not throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so this method returns null for
    // every id except 0, 1 and 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Keeping the id-to-name table in a nested class means its static initializer runs only when the
   * class is first used, on the first call to convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 3 matches the three puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all". These ids are small integers listed only here; convertBrIdToString
      // gives the name for each.
      sKeys.put(0, "_all");
      // The name "videModel" is stored exactly as written, and a caller asking for id 1 gets this
      // exact text back.
      sKeys.put(1, "videModel");
      // Id 2 maps to "viewModel". It is a separate entry from id 1, so the two names are two
      // different ids in this table.
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holds tag string to R.layout id, the reverse of the checks in the two switch methods. Like
   * InnerBrLookup, it is filled only on first use, here the first call to getLayoutId with a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 81 equals the number of layouts. Each key must match, letter for letter, the
     * literal in the case for the same layout, or getLayoutId would return 0 for a tag that
     * getDataBinder accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(81);

    static {
      // Each key has the form "layout/" plus the layout name plus "_0", the same text the switch
      // cases compare against. The value is that layout's R.layout id, the same id used as a key
      // in layoutCodeIndexes.
      sKeys.put("layout/activity_amountdetail_0", com.draletec.school.R.layout.activity_amountdetail);
      sKeys.put("layout/activity_answer_apply_0", com.draletec.school.R.layout.activity_answer_apply);
      sKeys.put("layout/activity_answer_apply_tips_0", com.draletec.school.R.layout.activity_answer_apply_tips);
      sKeys.put("layout/activity_answer_details_0", com.draletec.school.R.layout.activity_answer_details);
      sKeys.put("layout/activity_common_web_0", com.draletec.school.R.layout.activity_common_web);
      sKeys.put("layout/activity_concerned_0", com.draletec.school.R.layout.activity_concerned);
      sKeys.put("layout/activity_coupon_0", com.draletec.school.R.layout.activity_coupon);
      sKeys.put("layout/activity_course_detail_0", com.draletec.school.R.layout.activity_course_detail);
      sKeys.put("layout/activity_edit_subject_0", com.draletec.school.R.layout.activity_edit_subject);
      sKeys.put("layout/activity_editinfo_0", com.draletec.school.R.layout.activity_editinfo);
      sKeys.put("layout/activity_examine_list_0", com.draletec.school.R.layout.activity_examine_list);
      sKeys.put("layout/activity_fans_0", com.draletec.school.R.layout.activity_fans);
      sKeys.put("layout/activity_forgetpassword_0", com.draletec.school.R.layout.activity_forgetpassword);
      sKeys.put("layout/activity_homedetail_0", com.draletec.school.R.layout.activity_homedetail);
      sKeys.put("layout/activity_login_0", com.draletec.school.R.layout.activity_login);
      sKeys.put("layout/activity_login_code_0", com.draletec.school.R.layout.activity_login_code);
      sKeys.put("layout/activity_main_0", com.draletec.school.R.layout.activity_main);
      sKeys.put("layout/activity_my_buy_0", com.draletec.school.R.layout.activity_my_buy);
      sKeys.put("layout/activity_my_collection_0", com.draletec.school.R.layout.activity_my_collection);
      sKeys.put("layout/activity_my_download_0", com.draletec.school.R.layout.activity_my_download);
      sKeys.put("layout/activity_myanswer_0", com.draletec.school.R.layout.activity_myanswer);
      sKeys.put("layout/activity_mypublish_0", com.draletec.school.R.layout.activity_mypublish);
      sKeys.put("layout/activity_mytask_0", com.draletec.school.R.layout.activity_mytask);
      sKeys.put("layout/activity_mywallet_0", com.draletec.school.R.layout.activity_mywallet);
      sKeys.put("layout/activity_mywalletbind_0", com.draletec.school.R.layout.activity_mywalletbind);
      sKeys.put("layout/activity_photo_0", com.draletec.school.R.layout.activity_photo);
      sKeys.put("layout/activity_publish_subject_0", com.draletec.school.R.layout.activity_publish_subject);
      sKeys.put("layout/activity_real_name_apply_0", com.draletec.school.R.layout.activity_real_name_apply);
      sKeys.put("layout/activity_recharge_0", com.draletec.school.R.layout.activity_recharge);
      sKeys.put("layout/activity_report_0", com.draletec.school.R.layout.activity_report);
      sKeys.put("layout/activity_retransmission_0", com.draletec.school.R.layout.activity_retransmission);
      sKeys.put("layout/activity_select_topic_0", com.draletec.school.R.layout.activity_select_topic);
      sKeys.put("layout/activity_setting_0", com.draletec.school.R.layout.activity_setting);
      sKeys.put("layout/activity_shell_homedetail_0", com.draletec.school.R.layout.activity_shell_homedetail);
      sKeys.put("layout/activity_shell_main_0", com.draletec.school.R.layout.activity_shell_main);
      sKeys.put("layout/activity_splash_0", com.draletec.school.R.layout.activity_splash);
      sKeys.put("layout/activity_square_mood_0", com.draletec.school.R.layout.activity_square_mood);
      sKeys.put("layout/activity_square_publish_0", com.draletec.school.R.layout.activity_square_publish);
      sKeys.put("layout/activity_square_publish_article_0", com.draletec.school.R.layout.activity_square_publish_article);
      sKeys.put("layout/activity_square_publish_question_0", com.draletec.school.R.layout.activity_square_publish_question);
      sKeys.put("layout/activity_square_publish_select_0", com.draletec.school.R.layout.activity_square_publish_select);
      sKeys.put("layout/activity_square_question_data_0", com.draletec.school.R.layout.activity_square_question_data);
      sKeys.put("layout/activity_square_topic_0", com.draletec.school.R.layout.activity_square_topic);
      sKeys.put("layout/activity_squarepublisharticlecover_0", com.draletec.school.R.layout.activity_squarepublisharticlecover);
      sKeys.put("layout/activity_subject_detail_0", com.draletec.school.R.layout.activity_subject_detail);
      sKeys.put("layout/activity_subjectupload_0", com.draletec.school.R.layout.activity_subjectupload);
      sKeys.put("layout/activity_submit_answer_0", com.draletec.school.R.layout.activity_submit_answer);
      sKeys.put("layout/activity_teacher_apply_0", com.draletec.school.R.layout.activity_teacher_apply);
      sKeys.put("layout/activity_teacher_apply_agreement_0", com.draletec.school.R.layout.activity_teacher_apply_agreement);
      sKeys.put("layout/activity_user_0", com.draletec.school.R.layout.activity_user);
      // activity_vipcenter is the first layout whose code (51) is handled by
      // createSecondGroupBinding. This map does not use codes at all, so its order does not affect
      // lookups.
      sKeys.put("layout/activity_vipcenter_0", com.draletec.school.R.layout.activity_vipcenter);
      sKeys.put("layout/activity_withdraw_0", com.draletec.school.R.layout.activity_withdraw);
      // The fragment tags follow the same "layout/<name>_0" pattern as the activity tags.
      // Duplicate keys would overwrite each other in the HashMap, so each layout name must appear
      // only once.
      sKeys.put("layout/fragment_amountdetail_0", com.draletec.school.R.layout.fragment_amountdetail);
      sKeys.put("layout/fragment_coupon_0", com.draletec.school.R.layout.fragment_coupon);
      sKeys.put("layout/fragment_course_detail_comment_0", com.draletec.school.R.layout.fragment_course_detail_comment);
      sKeys.put("layout/fragment_course_detail_content_0", com.draletec.school.R.layout.fragment_course_detail_content);
      sKeys.put("layout/fragment_coursedetailanswer_0", com.draletec.school.R.layout.fragment_coursedetailanswer);
      sKeys.put("layout/fragment_home_0", com.draletec.school.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_content_0", com.draletec.school.R.layout.fragment_home_content);
      sKeys.put("layout/fragment_message_0", com.draletec.school.R.layout.fragment_message);
      sKeys.put("layout/fragment_mine_0", com.draletec.school.R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_buy_0", com.draletec.school.R.layout.fragment_my_buy);
      sKeys.put("layout/fragment_myanswer_0", com.draletec.school.R.layout.fragment_myanswer);
      sKeys.put("layout/fragment_mypublishanswer_0", com.draletec.school.R.layout.fragment_mypublishanswer);
      sKeys.put("layout/fragment_mypublisharticle_0", com.draletec.school.R.layout.fragment_mypublisharticle);
      sKeys.put("layout/fragment_mypublishmood_0", com.draletec.school.R.layout.fragment_mypublishmood);
      sKeys.put("layout/fragment_mytask_0", com.draletec.school.R.layout.fragment_mytask);
      sKeys.put("layout/fragment_news_0", com.draletec.school.R.layout.fragment_news);
      sKeys.put("layout/fragment_shell_home_0", com.draletec.school.R.layout.fragment_shell_home);
      sKeys.put("layout/fragment_shell_square_0", com.draletec.school.R.layout.fragment_shell_square);
      sKeys.put("layout/fragment_square_0", com.draletec.school.R.layout.fragment_square);
      sKeys.put("layout/fragment_square_answer_0", com.draletec.school.R.layout.fragment_square_answer);
      sKeys.put("layout/fragment_square_content_0", com.draletec.school.R.layout.fragment_square_content);
      sKeys.put("layout/fragment_square_recommend_0", com.draletec.school.R.layout.fragment_square_recommend);
      sKeys.put("layout/fragment_square_topic_0", com.draletec.school.R.layout.fragment_square_topic);
      sKeys.put("layout/fragment_subject_0", com.draletec.school.R.layout.fragment_subject);
      sKeys.put("layout/fragment_userarticle_0", com.draletec.school.R.layout.fragment_userarticle);
      sKeys.put("layout/fragment_usermood_0", com.draletec.school.R.layout.fragment_usermood);
      // The last three keys cover the head_ layouts, codes 79 to 81, which completes the 81
      // entries matching layoutCodeIndexes one for one.
      sKeys.put("layout/head_home_content_0", com.draletec.school.R.layout.head_home_content);
      sKeys.put("layout/head_square_content_0", com.draletec.school.R.layout.head_square_content);
      sKeys.put("layout/head_subject_0", com.draletec.school.R.layout.head_subject);
    }
  }
}
