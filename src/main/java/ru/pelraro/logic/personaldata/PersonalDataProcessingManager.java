package ru.pelraro.logic.personaldata;

/**
 * Looks after the user's consent to the processing of personal data.
 */
public interface PersonalDataProcessingManager {
}
