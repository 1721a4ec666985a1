package com.vellebex.installer.viewModels

/**
 * The parts of the published output-metadata.json that the update check reads; other fields in the
 * file are ignored.
 */
data class OutputMetadata(
    val applicationId: String,
    val elements: List<Element>,
)
