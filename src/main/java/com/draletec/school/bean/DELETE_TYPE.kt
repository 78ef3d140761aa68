/*
 * Declares six constants, each naming a distinct kind of deletion.
 */
package com.draletec.school.bean

enum class DELETE_TYPE{
    DELETESEEDING, DELETEINTRODUCE, DELETESEEDINGCOMMENT, DELETEINTRODUCECOMMENT,
    DELETEPASCALATTRCOMMENT, DELETEPASCALCOMMENT
}
