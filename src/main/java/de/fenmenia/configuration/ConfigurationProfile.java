package de.fenmenia.configuration;

/**
 * 
 * This class defines constants for available configuration profiles.
 * 
 * 
 */
public interface ConfigurationProfile {

	/**
	 * Profile to be used for unit tests. 
	 * There will only use mocks to prevent that any external system is connected.
	 */
	String UNITTEST = "UNITTEST";
	
	/**
	 * Profile to be used for local testing environment.
	 * All IntegrationTests on local Environments must use this profile.
	 */
	String INTEGRATIONTEST = "INTEGRATIONTEST";

	/**
	 * Profile to be used on the testbench environment.
	 */
	String INTEGRATIONTEST_TESTBENCH = "INTEGRATIONTEST_TESTBENCH";
	
	/**
	 * Profile to be used for production environment.
	 * All applications on production environments must use this profile.
	 */
	String PRODUCTION = "PRODUCTION";

}
