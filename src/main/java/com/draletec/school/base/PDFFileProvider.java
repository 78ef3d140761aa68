/*
 * FileProvider subclass adding nothing; all behavior is inherited.
 */
package com.draletec.school.base;

import androidx.core.content.FileProvider;

public class PDFFileProvider extends FileProvider {
}
