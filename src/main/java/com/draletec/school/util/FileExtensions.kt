/*
 * Returns the text after the last '.' of a file name, once leading and trailing characters with
 * codes up to 32 are trimmed, or an empty string when the name has no '.'.
 */
package com.draletec.school.util

/**
 * 文件相关扩展函数
 */
object FileExtensions {

    /**
     * 获取文件扩展名
     * @param fileName 文件全名
     * @return 文件扩展名
     */
    fun getFileExtension(fileName: String): String {
        // 去除字符串两端的空白字符（编码小于等于32的字符）
        var startIndex = 0
        // For an empty name, endIndex is -1, both loops skip, and the result is "". For other
        // inputs, "  notes.tar.gz " gives "gz" and "file." gives "".
        var endIndex = fileName.length - 1

        // 从字符串的开始部分开始查找非空白字符的位置
        while (startIndex <= endIndex && fileName[startIndex].code <= 32) {
            startIndex++
        }

        // 从字符串的结束部分开始查找非空白字符的位置
        while (endIndex >= startIndex && fileName[endIndex].code <= 32) {
            endIndex--
        }

        // 截取去除两端空白后的字符串
        val filteredFilename = fileName.subSequence(startIndex, endIndex + 1).toString()

        // 定义文件扩展名变量，初始值为空字符串
        var fileExtension = ""

        // 使用"."分隔符将字符串切割成数组
        val substr = filteredFilename.split(".")

        // 如果数组的长度大于等于2，表示文件有扩展名
        fileExtension = if (substr.size >= 2) {
            // 取数组的最后一个元素作为文件扩展名
            substr[substr.size - 1]
        } else {
            // 如果数组的长度小于2，表示文件没有扩展名
            // 将文件扩展名设置为空字符串
            ""
        }

        // 返回文件扩展名
        return fileExtension
    }
}
