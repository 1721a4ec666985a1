package com.vellebex.installer.viewModels

data class Supervisor(
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val phone: String,
    val email: String
) {
    /**
     * Blank name parts are skipped, so an empty middle name leaves no double space.
     */
    fun fullName(): String {
        return listOf(firstName, middleName, lastName).filter { it.isNotBlank() }.joinToString(" ")
    }
}
