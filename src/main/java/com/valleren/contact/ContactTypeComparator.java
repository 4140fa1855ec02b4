/*
 * Orders contacts by three keys in turn: a type rank, then online status, then the top character.
 * The first key that differs decides the result. Letters A to Z come before any other character,
 * and the final tie compares character codes.
 */
package com.valleren.contact;

import com.valleren.model.Contact;

import java.util.Comparator;

/**
 * 按照联系人类型、在线状态和初始字母先后进行排序
 */
 
final class ContactTypeComparator implements Comparator{
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareByTypeAndInitial((Contact)o1,(Contact)o2);
	}
	
	public int compareByTypeAndInitial(Contact contact1, Contact contact2) {
		
		/**
		 *联系人类型排优先级：类型1、2、5 > 类型11 > 其他
		 */
		int contact1Type;
		if(contact1.getType() ==1 || contact1.getType() ==2||contact1.getType() ==5 ){
			contact1Type=110;
		}else if(contact1.getType() ==11){
			contact1Type=109;
		}else{
			contact1Type=108;
		}
		
		int contact2Type;
		if(contact2.getType() ==1 || contact2.getType() ==2 ||contact2.getType() ==5 ){
			contact2Type=110;
		}else if(contact2.getType() ==11){
			contact2Type=109;
		}else{
			contact2Type=108;
		}
		
		// A higher rank sorts earlier, so the usual sign is reversed. Example: type 11 (rank 109)
		// against type 3 (rank 108) returns -1 whatever the online states are.
		if(contact1Type > contact2Type){
			return -1;
		}else if(contact1Type < contact2Type){
			return 1;
		}
		
		 /**
		 *联系人在线状态：
		 */
		if((!contact1.isOnline()&&contact2.isOnline())){
			// An online contact is placed before an offline one only when their ranks are equal.
			return 1;
		}else if(contact1.isOnline()&&!contact2.isOnline()){
			return -1;
		}
		
		/*首字母为A-Z的排在前面*/
		if(!(contact1.getTopChar()>='A'&&contact1.getTopChar()<='Z')&&(contact2.getTopChar()>='A'&&contact2.getTopChar()<='Z')){
			return 1;
		}else if(!(contact2.getTopChar()>='A'&&contact2.getTopChar()<='Z')&&(contact1.getTopChar()>='A'&&contact1.getTopChar()<='Z')){
			return -1;
		}
		
		if(contact1.getTopChar()>contact2.getTopChar()){
			return 1;
		}else if(contact1.getTopChar()<contact2.getTopChar()){
			return -1;
		}else{
			// Equal rank, equal online state and equal top character give 0.
			return 0;
		}
	}
}
