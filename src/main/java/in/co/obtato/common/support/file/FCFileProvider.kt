/*
 * Subclasses the androidx FileProvider with no changes, so it serves content URIs exactly as
 * FileProvider does under whatever authority it is registered with.
 */
package `in`.co.obtato.common.support.file

import androidx.core.content.FileProvider

class FCFileProvider : FileProvider()
