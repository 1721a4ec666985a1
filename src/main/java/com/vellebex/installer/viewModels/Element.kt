/*
 * Plain data holder for an element's type, filters, attributes, versions and output file.
 */
package com.vellebex.installer.viewModels

data class Element(
    val type: String,
    val filters: List<Any>,
    val attributes: List<Any>,
    val versionCode: String,
    val versionName: String,
    val outputFile: String,
)
